package i1;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdera.comp.BGridLayoutManager;
import com.valdera.comp.BRecyclerView;
import com.valdera.quizyshow.NewsActivity;
import com.valdera.quizyshow.R;

import decoration.SpacingDecoration;

/**
 * The news screen's pager adapter. It has one page: the notice list, a BRecyclerView that shows
 * the activity's newsAdapter and reports load-more, taps and scrolls to the activity, wired the way
 * NoticeActivity wires its own list. Binding the page starts the first load while the list is
 * still empty, as NoticeActivity does in onCreate.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final NewsActivity activity;

    public CategoryAdapter(NewsActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BRecyclerView listView = new BRecyclerView(parent.getContext(), null);
        // ViewPager2 requires every page to fill it
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setLayoutManager(new BGridLayoutManager(1));
        listView.addItemDecoration(new SpacingDecoration(parent.getContext(), R.dimen.grid_spacing));
        listView.setAdapter(activity.newsAdapter);
        listView.setOnLoadMoreListener(activity);
        listView.setOnItemClickListener(activity);
        listView.setOnScrollListener(activity);
        return new RecyclerView.ViewHolder(listView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (activity.newsAdapter.items.isEmpty()) {
            activity.fetchNews();
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
