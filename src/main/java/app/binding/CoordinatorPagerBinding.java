/*
 * Inflates a fixed layout resource and checks one by one that each required child view is present,
 * building a nested AppBarBinding from the included toolbar and returning a binding with the
 * coordinator root, the ViewPager2 and the SwipeRefreshLayout. The checks run in a fixed order;
 * the first one that yields null stops the chain, and its id is turned into the exception message.
 */
package app.binding;

import static com.bumptech.glide.c_2.e;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import binding.ActivityBinding;
import appbar.AppBarBinding;

public final class CoordinatorPagerBinding implements ActivityBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarBinding toolbarBinding;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public CoordinatorPagerBinding(@NonNull CoordinatorLayout root,
                                   @NonNull AppBarBinding toolbarBinding,
                                   @NonNull ViewPager2 pager,
                                   @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.pager = pager;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static CoordinatorPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and without attaching, so the caller must attach getRoot()
        // itself, for example through setContentView.
        View rootView = inflater.inflate(2131558439, null, false);
        // id of the view currently looked up, reported if it is missing
        int id = 2131361901;
        // Every step stores its id in id before the lookup, so a null result leaves id pointing at
        // the view that was not found.
        View includedToolbar = e(2131361901, rootView);
        if (includedToolbar != null) {
            // The included view is bound by AppBarBinding, which may throw on its own if that
            // view's children are missing.
            AppBarBinding toolbarBinding = AppBarBinding.bind(includedToolbar);
            id = 2131362222;
            LinearLayout leftLayout = (LinearLayout) e(2131362222, rootView);
            if (leftLayout != null) {
                id = 2131362330;
                ViewPager2 pager = (ViewPager2) e(2131362330, rootView);
                if (pager != null) {
                    id = 2131362509;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) e(2131362509, rootView);
                    if (refreshLayout != null) {
                        id = 2131362637;
                        LinearLayout rightLayout = (LinearLayout) e(2131362637, rootView);
                        if (rightLayout != null) {
                            // The unchecked cast needs the inflated root to be a
                            // CoordinatorLayout; otherwise a ClassCastException is thrown instead
                            // of the NullPointerException below.
                            return new CoordinatorPagerBinding((CoordinatorLayout) rootView,
                                    toolbarBinding,
                                    pager,
                                    refreshLayout);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a found toolbar and left layout
        // with a null pager leave id at 2131362330, and that resource's name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
