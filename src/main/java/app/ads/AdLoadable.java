package app.ads;

/**
 * Told by a BRecyclerView (setOnLoadMoreListener) when the list is scrolled near its end, so the
 * screen can fetch the next page.
 */
public interface AdLoadable {

    void onLoadMore();
}
