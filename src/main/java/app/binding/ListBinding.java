/*
 * Holds the views of a pull-to-refresh list under fixed names. Unlike the bindings with an inflate
 * method, it looks nothing up: callers find the views themselves and pass them in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdera.comp.BRecyclerView;

import binding.ActivityBinding;

/**
 * SearchFragment's list: the root is the refresh layout, passed as both root and refreshLayout.
 */
public final class ListBinding implements ActivityBinding {
    @NonNull
    public final SwipeRefreshLayout root;

    @NonNull
    public final BRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Stores the three views as given; nothing is checked or looked up here.
     */
    public ListBinding(@NonNull SwipeRefreshLayout root,
                       @NonNull BRecyclerView recyclerView,
                       @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
