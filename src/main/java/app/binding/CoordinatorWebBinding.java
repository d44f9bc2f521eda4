/*
 * Holds the views of a coordinator-rooted screen that combines a nested AppBarBinding, a card, a
 * frame, an icon, a progress bar, a SwipeRefreshLayout, a title and the project's BWebView. There
 * is no lookup code: the creator passes all nine values, the class stores them, and getRoot
 * returns the coordinator.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdera.comp.BProgressBar;
import com.valdera.comp.BWebView;

import binding.ActivityBinding;
import appbar.AppBarBinding;

public final class CoordinatorWebBinding implements ActivityBinding {
    @NonNull
    public final CoordinatorLayout root;

    /**
     * A nested binding rather than a view; its own root and children come from AppBarBinding, and
     * this class only keeps the reference.
     */
    @NonNull
    public final AppBarBinding toolbarBinding;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final BProgressBar progressView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleView;

    /**
     * The project's BWebView type; this binding loads nothing into it.
     */
    @NonNull
    public final BWebView webView;

    public CoordinatorWebBinding(@NonNull CoordinatorLayout root,
                                 @NonNull AppBarBinding toolbarBinding,
                                 @NonNull CardView cardView,
                                 @NonNull FrameLayout frame,
                                 @NonNull ImageView iconView,
                                 @NonNull BProgressBar progressView,
                                 @NonNull SwipeRefreshLayout refreshLayout,
                                 @NonNull TextView titleView,
                                 @NonNull BWebView webView) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.cardView = cardView;
        this.frame = frame;
        this.iconView = iconView;
        this.progressView = progressView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.webView = webView;
    }

    /**
     * Returns root unchanged on every call.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
