package app.ads;

import android.view.View;

/**
 * Told by a BRecyclerView (setOnItemClickListener) when a row is tapped, with its adapter
 * position and view.
 */
public interface OnLoadMoreListener {

    void onItemClick(int position, View view);
}
