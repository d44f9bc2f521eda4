package app.ads;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdera.comp.BRecyclerView;

/**
 * Keeps a BRecyclerView's visible positions up to date while it scrolls and passes the scroll on
 * to the listeners set on it: the scroll listener first (screens use it to turn autoLoad back on),
 * then the load-more listener once the last visible row comes within visibleThreshold of the end.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final BRecyclerView recyclerView;
    // Sign of the last vertical scroll, handed to the scroll-state listener as the direction.
    public int direction;

    public RecyclerScrollListener(BRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        if (recyclerView.onScrollStateChangerListener != null) {
            recyclerView.onScrollStateChangerListener.onScrolled(direction, newState, recyclerView.lastVisibleItemPosition);
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager, so one branch covers both list kinds.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            recyclerView.firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            recyclerView.firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            recyclerView.lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            recyclerView.totalItemCount = linearLayoutManager.getItemCount();
        }
        direction = Integer.signum(dy);
        if (recyclerView.onScrollListener != null) {
            recyclerView.onScrollListener.onScrolled(dy, dx, recyclerView.lastVisibleItemPosition);
        }
        if (recyclerView.onLoadMoreListener == null || dy <= 0) {
            return;
        }
        // A feed that is already loading, or whose screen switched autoLoad off, is not asked again.
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter instanceof FeedAdapter && (((FeedAdapter) adapter).loading || !((FeedAdapter) adapter).autoLoad)) {
            return;
        }
        if (recyclerView.totalItemCount <= recyclerView.lastVisibleItemPosition + 1 + recyclerView.visibleThreshold) {
            recyclerView.onLoadMoreListener.onLoadMore();
        }
    }
}
