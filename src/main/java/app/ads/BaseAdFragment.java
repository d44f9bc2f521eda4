package app.ads;

import androidx.fragment.app.Fragment;

/**
 * Base of the pages in MainActivity's pager. MainActivity hands the search box, the back key and
 * reloads to the page on screen through these members; binding is the page's view binding, set in
 * onCreateView and cleared in onDestroyView.
 */
public abstract class BaseAdFragment<VB> extends Fragment {
    public VB binding;

    public abstract boolean onQueryTextSubmit(String query);

    public abstract boolean onQueryTextChange(String newText);

    /**
     * Returns true when the page has nothing left to undo, such as scrolling back to its top, so
     * the back key may leave it.
     */
    public abstract boolean onBackPressed();

    /** Loads the page's list again, as the pull-to-refresh gesture does. */
    public abstract void onRefresh();

    /** Starts the page over: its search, counters and ads are reset before the first load. */
    public abstract void onReload();

    /** A closed search box shows the whole list again. */
    public void onSearchViewClosed() {
        onQueryTextSubmit("");
    }
}
