package appbar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valdera.comp.BRecyclerView;
import com.valdera.quizyshow.R;

import de.hdodenhof.circleimageview.CircleImageView;

import binding.ActivityBinding;

/**
 * Two layouts share this class: the app bar that the screens include under the id appBar (built by
 * bind), and the drawer header of MainActivity (built by the constructor). The fields of the other
 * layout are null. Screens read the same app bar view under several names, so those fields are
 * aliases of one view each.
 */
public final class AppBarBinding implements ActivityBinding {
    @NonNull
    public final View root;

    // App bar include: the AppBarLayout root, read as appBar, appBarLayout or configToolbar
    public final AppBarLayout appBar;

    public final AppBarLayout appBarLayout;

    public final AppBarLayout configToolbar;

    // The frame around the toolbar, hidden by WebActivity in fullscreen
    public final FrameLayout toolbarLayout;

    // The header line under the toolbar (section title, selected goals ...), read under six names
    public final TextView headerText;

    public final TextView headerTitle;

    public final TextView headerView;

    public final TextView infoView;

    public final TextView subtitleView;

    public final TextView titleText;

    // The horizontal group list under the toolbar, read as groupList or groupListView
    public final BRecyclerView groupList;

    public final BRecyclerView groupListView;

    // Drawer header: profile picture (also read as avatarView), name (also nameView), email, mode
    // toggle and the clickable profile row
    public final CircleImageView profileImage;

    public final CircleImageView avatarView;

    public final TextView nameText;

    public final TextView nameView;

    public final TextView emailText;

    public final CircleImageView modeIcon;

    public final ConstraintLayout profileLayout;
    // Which layout this binding was built for: 0 for the app bar, otherwise what the caller passes
    public final int variant;

    /**
     * The drawer header, in the order MainActivity finds its views.
     */
    public AppBarBinding(@NonNull FrameLayout root,
                         @NonNull CircleImageView profileImage,
                         @NonNull TextView nameText,
                         @NonNull CircleImageView modeIcon,
                         @NonNull TextView emailText,
                         @NonNull ConstraintLayout profileLayout,
                         int constant) {
        variant = constant;
        this.root = root;
        this.profileImage = profileImage;
        this.avatarView = profileImage;
        this.nameText = nameText;
        this.nameView = nameText;
        this.modeIcon = modeIcon;
        this.emailText = emailText;
        this.profileLayout = profileLayout;
        appBar = null;
        appBarLayout = null;
        configToolbar = null;
        toolbarLayout = null;
        headerText = null;
        headerTitle = null;
        headerView = null;
        infoView = null;
        subtitleView = null;
        titleText = null;
        groupList = null;
        groupListView = null;
    }

    private AppBarBinding(@NonNull AppBarLayout root,
                          @NonNull FrameLayout toolbarLayout,
                          @NonNull TextView headerText,
                          @NonNull BRecyclerView groupList) {
        variant = 0;
        this.root = root;
        appBar = root;
        appBarLayout = root;
        configToolbar = root;
        this.toolbarLayout = toolbarLayout;
        this.headerText = headerText;
        headerTitle = headerText;
        headerView = headerText;
        infoView = headerText;
        subtitleView = headerText;
        titleText = headerText;
        this.groupList = groupList;
        groupListView = groupList;
        profileImage = null;
        avatarView = null;
        nameText = null;
        nameView = null;
        emailText = null;
        modeIcon = null;
        profileLayout = null;
    }

    /**
     * Binds the included app bar; rootView is the include itself, an AppBarLayout.
     */
    @NonNull
    public static AppBarBinding bind(@NonNull View rootView) {
        // id of the view currently looked up, reported if it is missing
        int id = R.id.HomeFragmentScrollLayout;
        FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayout != null) {
            id = R.id.subtitle_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText != null) {
                id = R.id.horizontal_list;
                BRecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
                if (groupList != null) {
                    return new AppBarBinding((AppBarLayout) rootView, toolbarLayout, headerText, groupList);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
