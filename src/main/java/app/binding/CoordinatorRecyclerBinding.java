/*
 * Inflates a fixed layout resource and verifies a chain of seven required child views in a fixed
 * order. It returns a binding that keeps the coordinator root, a nested AppBarBinding built from
 * the included toolbar, a title TextView, a BRecyclerView and a SwipeRefreshLayout. Any missing
 * view aborts the chain, and its resource name goes into a NullPointerException.
 */
package app.binding;

import static com.bumptech.glide.c_2.e;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdera.comp.BRecyclerView;

import binding.ActivityBinding;
import appbar.AppBarBinding;

public final class CoordinatorRecyclerBinding implements ActivityBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarBinding toolbarBinding;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final BRecyclerView listView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public CoordinatorRecyclerBinding(@NonNull CoordinatorLayout root,
                                      @NonNull AppBarBinding toolbarBinding,
                                      @NonNull TextView titleView,
                                      @NonNull BRecyclerView listView,
                                      @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.titleView = titleView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static CoordinatorRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the returned root gets no layout
        // parameters from a container until the caller attaches it.
        View rootView = inflater.inflate(2131558443, null, false);
        // id of the view currently looked up, reported if it is missing
        int id = 2131361901;
        // id is updated before each lookup so that, at the point a lookup returns null, it names
        // exactly that view.
        View includedToolbar = e(2131361901, rootView);
        if (includedToolbar != null) {
            // Binding the included view is left to AppBarBinding, which can throw by itself for
            // its own missing children.
            AppBarBinding toolbarBinding = AppBarBinding.bind(includedToolbar);
            id = 2131361970;
            // The cast requires the view with this id to be a TextView; a different type throws
            // ClassCastException rather than the missing-view error.
            TextView titleView = (TextView) e(2131361970, rootView);
            if (titleView != null) {
                id = 2131362222;
                LinearLayout leftLayout = (LinearLayout) e(2131362222, rootView);
                if (leftLayout != null) {
                    id = 2131362237;
                    LinearLayout innerLayout = (LinearLayout) e(2131362237, rootView);
                    if (innerLayout != null) {
                        id = 2131362410;
                        // BRecyclerView is the project's list type, so the view under this id must
                        // be that class or a subclass.
                        BRecyclerView listView = (BRecyclerView) e(2131362410, rootView);
                        if (listView != null) {
                            id = 2131362509;
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) e(2131362509, rootView);
                            if (refreshLayout != null) {
                                id = 2131362637;
                                LinearLayout rightLayout = (LinearLayout) e(2131362637, rootView);
                                if (rightLayout != null) {
                                    // Reached only when all seven lookups succeeded; the root
                                    // itself must be a CoordinatorLayout for the cast to hold.
                                    return new CoordinatorRecyclerBinding((CoordinatorLayout) rootView,
                                            toolbarBinding,
                                            titleView,
                                            listView,
                                            refreshLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the title and the two layouts before the list are found but the list
        // lookup returns null, id is still 2131362410 and the message ends with that resource's
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
