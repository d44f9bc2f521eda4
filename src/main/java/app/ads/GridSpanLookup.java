package app.ads;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdera.comp.BRecyclerView;

/**
 * Gives content rows (view type 1) one cell of a BRecyclerView's grid and every other row (section
 * headers, ad spacers and the progress, empty or error footer) the whole width.
 */
public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final BRecyclerView recyclerView;

    public GridSpanLookup(BRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getSpanSize(int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (adapter == null || !(layoutManager instanceof GridLayoutManager)) {
            return 1;
        }
        return adapter.getItemViewType(position) == 1 ? 1 : ((GridLayoutManager) layoutManager).getSpanCount();
    }
}
