package app.ads;

/**
 * Told by a BRecyclerView (setOnScrollListener) after each scroll, with the scroll distances and
 * the adapter position the screen turns into its reading progress.
 */
public interface AdTrackable {

    void onScrolled(int dx, int dy, int position);
}
