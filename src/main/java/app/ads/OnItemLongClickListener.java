package app.ads;

import android.view.View;

/**
 * A long-click listener for the rows of a BRecyclerView. BRecyclerView.getOnLongClickListener
 * returns this type in place of View's, which is why it extends View.OnLongClickListener. The list
 * reports no long clicks, so it neither keeps nor calls one, and no screen sets one.
 */
public interface OnItemLongClickListener extends View.OnLongClickListener {
}
