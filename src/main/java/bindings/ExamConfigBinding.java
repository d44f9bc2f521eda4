/*
 * Holds ExamConfigActivity's views as public final fields, for the activity and its callbacks to
 * read. The constructor only stores each argument in its field, with no lookup and no null check.
 * The start button and the shuffle switch are each reachable under two names, and both names refer
 * to the same view. getRoot hands back the CoordinatorLayout the activity sets as its content.
 */
package bindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdera.comp.BProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import binding.ActivityBinding;

/**
 * ExamConfigActivity's holder. The activity finds the views itself and passes the ones it keeps,
 * in the order of their ids. Its callbacks read the start button also as button and the shuffle
 * switch also as switchView.
 */
public final class ExamConfigBinding implements ActivityBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final CardView acceptButton;

    @NonNull
    public final TextView startButton;

    /**
     * The same TextView as startButton. Setting text or a listener through either name affects the
     * one view.
     */
    @NonNull
    public final TextView button;

    @NonNull
    public final TextView noActivityView;

    @NonNull
    public final CardView rejectButton;

    @NonNull
    public final CardView dismissButton;

    @NonNull
    public final CardView errorContainer;

    @NonNull
    public final CardView statusContainer;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final CircleImageView adminImage;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final CircleImageView subjectImage;

    @NonNull
    public final LinearLayout adminContainer;

    @NonNull
    public final LinearLayout leaveButton;

    @NonNull
    public final LinearLayout actionPanel;

    @NonNull
    public final LinearLayout languageRow;

    @NonNull
    public final LinearLayout inviteButton;

    @NonNull
    public final LinearLayout copyButton;

    @NonNull
    public final LinearLayout editButton;

    @NonNull
    public final LinearLayout timeButton;

    @NonNull
    public final LinearLayout quizCountButton;

    @NonNull
    public final BProgressBar loadingView;

    @NonNull
    public final NestedScrollView configPanel;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final SwitchCompat shuffleSwitch;

    /**
     * The same SwitchCompat as shuffleSwitch. Its checked state read under either name is the
     * same.
     */
    @NonNull
    public final SwitchCompat switchView;

    @NonNull
    public final TextView adminName;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView inviteCountText;

    @NonNull
    public final TextView joinCountText;

    @NonNull
    public final TextView languageText;

    @NonNull
    public final TextView requestCountText;

    @NonNull
    public final TextView joinButton;

    @NonNull
    public final TextView subjectTitle;

    @NonNull
    public final TextView quizCountText;

    @NonNull
    public final TextView timeLimitText;

    /**
     * Typed as plain View, so whatever view the activity finds for this id fits without a cast.
     */
    @NonNull
    public final View adminSection;

    @NonNull
    public final View contentPanel;

    @NonNull
    public final View languageLabel;

    /**
     * Arguments are matched by position only. Many have the same type (fifteen TextViews, eight
     * LinearLayouts, four CardViews), so swapping two of a type still compiles but binds each
     * field to the other view. The caller must keep the order of the parameter list.
     */
    public ExamConfigBinding(@NonNull CoordinatorLayout root,
                             @NonNull CardView acceptButton,
                             @NonNull TextView startButton,
                             @NonNull TextView noActivityView,
                             @NonNull CardView rejectButton,
                             @NonNull CardView dismissButton,
                             @NonNull CardView errorContainer,
                             @NonNull CardView statusContainer,
                             @NonNull ImageButton shareButton,
                             @NonNull CircleImageView adminImage,
                             @NonNull ImageView errorImage,
                             @NonNull CircleImageView subjectImage,
                             @NonNull LinearLayout adminContainer,
                             @NonNull LinearLayout leaveButton,
                             @NonNull LinearLayout actionPanel,
                             @NonNull LinearLayout languageRow,
                             @NonNull LinearLayout inviteButton,
                             @NonNull LinearLayout copyButton,
                             @NonNull LinearLayout editButton,
                             @NonNull LinearLayout timeButton,
                             @NonNull LinearLayout quizCountButton,
                             @NonNull BProgressBar loadingView,
                             @NonNull NestedScrollView configPanel,
                             @NonNull SwipeRefreshLayout refreshLayout,
                             @NonNull SwitchCompat shuffleSwitch,
                             @NonNull TextView adminName,
                             @NonNull TextView errorText,
                             @NonNull TextView statusText,
                             @NonNull TextView inviteCountText,
                             @NonNull TextView joinCountText,
                             @NonNull TextView languageText,
                             @NonNull TextView requestCountText,
                             @NonNull TextView joinButton,
                             @NonNull TextView subjectTitle,
                             @NonNull TextView quizCountText,
                             @NonNull TextView timeLimitText,
                             @NonNull View adminSection,
                             @NonNull View contentPanel,
                             @NonNull View languageLabel) {
        // Each field takes its argument as given. A null passed here stays null until a caller
        // reads it.
        this.root = root;
        this.acceptButton = acceptButton;
        this.startButton = startButton;
        // Stored twice on purpose, so callbacks that use the name button reach the start button.
        this.button = startButton;
        this.noActivityView = noActivityView;
        this.rejectButton = rejectButton;
        this.dismissButton = dismissButton;
        this.errorContainer = errorContainer;
        this.statusContainer = statusContainer;
        this.shareButton = shareButton;
        this.adminImage = adminImage;
        this.errorImage = errorImage;
        this.subjectImage = subjectImage;
        this.adminContainer = adminContainer;
        this.leaveButton = leaveButton;
        this.actionPanel = actionPanel;
        this.languageRow = languageRow;
        this.inviteButton = inviteButton;
        this.copyButton = copyButton;
        this.editButton = editButton;
        this.timeButton = timeButton;
        this.quizCountButton = quizCountButton;
        this.loadingView = loadingView;
        this.configPanel = configPanel;
        this.refreshLayout = refreshLayout;
        this.shuffleSwitch = shuffleSwitch;
        // The second name for the shuffle switch, kept in step because both fields hold one
        // reference.
        this.switchView = shuffleSwitch;
        this.adminName = adminName;
        this.errorText = errorText;
        this.statusText = statusText;
        this.inviteCountText = inviteCountText;
        this.joinCountText = joinCountText;
        this.languageText = languageText;
        this.requestCountText = requestCountText;
        this.joinButton = joinButton;
        this.subjectTitle = subjectTitle;
        this.quizCountText = quizCountText;
        this.timeLimitText = timeLimitText;
        this.adminSection = adminSection;
        this.contentPanel = contentPanel;
        this.languageLabel = languageLabel;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Always the CoordinatorLayout given to the constructor, never a view looked up here.
        return root;
    }
}
