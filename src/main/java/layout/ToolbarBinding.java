/*
 * Binds the views of the inflated item_group_member layout to typed fields. inflate looks up each
 * required child by id in a fixed order and passes all of them to the private constructor, so a
 * binding exists only when every view was found. The first lookup that fails stops the chain, and
 * its id names the missing view in the exception. getRoot then returns the CardView that the
 * holder of this binding displays.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.valdera.quizyshow.R;

import de.hdodenhof.circleimageview.CircleImageView;

import binding.ActivityBinding;

/**
 * The exam group member row (item_group_member) of MembersAdapter and RecentMembersAdapter:
 * avatar, name, admin and status labels, the more icon, and the join button or the accept and
 * decline pair under them. The ids are the ones ExamGroupMembersActivity.onClick tells apart:
 * join is mainContainer, accept joinBtn, decline acceptButton and more rejectButton.
 */
public final class ToolbarBinding implements ActivityBinding {
    /**
     * The inflated layout's top view, cast to CardView in inflate and returned by getRoot.
     */
    @NonNull
    public final CardView root;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView adminText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final LinearLayout statusContainer;

    @NonNull
    public final TextView joinText;

    @NonNull
    public final LinearLayout moreInviteLayout;

    @NonNull
    public final TextView acceptText;

    @NonNull
    public final TextView declineText;

    /**
     * Private, so every instance comes from inflate after all eleven lookups have succeeded; the
     * constructor only stores the references and checks nothing.
     */
    private ToolbarBinding(@NonNull CardView root, @NonNull CircleImageView avatarImage, @NonNull TextView nameText, @NonNull TextView adminText, @NonNull TextView statusText, @NonNull ImageView moreImage, @NonNull LinearLayout statusContainer, @NonNull TextView joinText, @NonNull LinearLayout moreInviteLayout, @NonNull TextView acceptText, @NonNull TextView declineText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.adminText = adminText;
        this.statusText = statusText;
        this.moreImage = moreImage;
        this.statusContainer = statusContainer;
        this.joinText = joinText;
        this.moreInviteLayout = moreInviteLayout;
        this.acceptText = acceptText;
        this.declineText = declineText;
    }

    /**
     * Builds a row for a RecyclerView, so the root is never attached to parent here.
     */
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // The parent is still passed, so the inflater can create LayoutParams for the root from
        // it; with a null parent the root gets no LayoutParams.
        View rootView = inflater.inflate(R.layout.item_group_member, parent, false);
        // id of the view currently looked up, reported if it is missing
        int id = R.id.avatar_image;
        // findChildViewById searches the descendants of rootView, and a null result ends the chain
        // at this step.
        CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                id = R.id.admin_text;
                TextView adminText = ViewBindings.findChildViewById(rootView, id);
                if (adminText != null) {
                    id = R.id.status_text;
                    TextView statusText = ViewBindings.findChildViewById(rootView, id);
                    if (statusText != null) {
                        id = R.id.rejectButton;
                        ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
                        if (moreImage != null) {
                            id = R.id.status_container;
                            LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
                            if (statusContainer != null) {
                                id = R.id.mainContainer;
                                TextView joinText = ViewBindings.findChildViewById(rootView, id);
                                if (joinText != null) {
                                    id = R.id.more_invite_layout;
                                    LinearLayout moreInviteLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (moreInviteLayout != null) {
                                        id = R.id.joinBtn;
                                        TextView acceptText = ViewBindings.findChildViewById(rootView, id);
                                        if (acceptText != null) {
                                            id = R.id.acceptButton;
                                            TextView declineText = ViewBindings.findChildViewById(rootView, id);
                                            if (declineText != null) {
                                                // The layout's root must be a CardView; any other
                                                // root type fails here with a ClassCastException
                                                // rather than the missing-view message.
                                                return new ToolbarBinding((CardView) rootView, avatarImage, nameText, adminText, statusText, moreImage, statusContainer, joinText, moreInviteLayout, acceptText, declineText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id whose lookup returned null, because each step sets id before
        // searching. For example, if status_text is absent, avatar_image, name_text and admin_text
        // were found, id was then set to R.id.status_text, and that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the missing view, for example
        // "package:id/status_text".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        // The same CardView that inflate cast and stored.
        return root;
    }
}
