package toolbar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.appbar.AppBarLayout;
import com.valdera.comp.BProgressBar;
import com.valdera.comp.BViewPager;
import com.valdera.comp.ScrollSwipeRefreshLayout;

import binding.ActivityBinding;

/**
 * Two layouts share this class: MainActivity's content (built by the constructor) and the app bar
 * that ScoreCardActivity includes under the id appBar (built by bind). The fields of the other
 * layout are null.
 */
public final class ToolbarBinding implements ActivityBinding {
    @NonNull
    public final View root;

    // MainActivity's content
    public final AHBottomNavigation bottomNavigation;

    public final FrameLayout frame;

    public final CardView errorCard;

    public final View topContainer;

    public final View bottomContainer;

    public final ImageButton menuButton;

    public final ImageView errorImage;

    public final BProgressBar progressBar;

    // The refresh layout, also read as refreshLayout
    public final ScrollSwipeRefreshLayout swipeRefresh;

    public final ScrollSwipeRefreshLayout refreshLayout;

    public final TextView errorText;

    public final BViewPager viewPager;

    // App bar include: its AppBarLayout root
    public final AppBarLayout appBar;
    // Which layout this binding was built for: 0 for the app bar, otherwise what the caller passes
    public final int variant;

    /**
     * MainActivity's content, in the order MainActivity finds its views.
     */
    public ToolbarBinding(@NonNull CoordinatorLayout root,
                          @NonNull AHBottomNavigation bottomNavigation,
                          @NonNull FrameLayout frame,
                          @NonNull CardView errorCard,
                          @NonNull View topContainer,
                          @NonNull View bottomContainer,
                          @NonNull ImageButton menuButton,
                          @NonNull ImageView errorImage,
                          @NonNull BProgressBar progressBar,
                          @NonNull ScrollSwipeRefreshLayout swipeRefresh,
                          @NonNull TextView errorText,
                          @NonNull BViewPager viewPager,
                          int constant) {
        variant = constant;
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.frame = frame;
        this.errorCard = errorCard;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.menuButton = menuButton;
        this.errorImage = errorImage;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.refreshLayout = swipeRefresh;
        this.errorText = errorText;
        this.viewPager = viewPager;
        appBar = null;
    }

    private ToolbarBinding(@NonNull AppBarLayout root) {
        variant = 0;
        this.root = root;
        appBar = root;
        bottomNavigation = null;
        frame = null;
        errorCard = null;
        topContainer = null;
        bottomContainer = null;
        menuButton = null;
        errorImage = null;
        progressBar = null;
        swipeRefresh = null;
        refreshLayout = null;
        errorText = null;
        viewPager = null;
    }

    /**
     * Binds the included app bar; rootView is the include itself. Only its root is read through
     * this binding, so no child is required.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The cast requires the include to be an AppBarLayout, as the app bar layout's root is.
        return new ToolbarBinding((AppBarLayout) rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
