package app.ads;

/**
 * Told by a BRecyclerView (setOnScrollStateChangerListener) when the list's scroll changes. It has
 * the same method as AdTrackable, so a screen that is both handles them in one place.
 */
public interface OnScrollStateChangeListener {

    void onScrolled(int dx, int dy, int position);
}
