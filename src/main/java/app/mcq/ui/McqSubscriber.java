package app.mcq.ui;

import android.view.View;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.SubjectMcq;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils2;

import java.util.List;

import app.ads.FeedAdapter;
import app.quiz.adapter.NewsCategoryAdapter;
import app.registry.McqLoadTask;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Main-thread observer of McqListFragment's work, picked by kind: 0 the reloaded grid, 1 a server
 * page stored locally, 2 the next local page, 3 the parent ids to ask the server for, 4 the
 * server's page of MCQ parents, 5 the recently used subjects of the top row, 6 a recorded use.
 * The grid puts an ad spacer after a row whenever the fragment's ad checks allow one.
 */
public final class McqSubscriber extends DisposableSingleObserver<Object> {
    public final McqListFragment fragment;
    public final int kind;

    public McqSubscriber(McqListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        McqListFragment f = fragment;
        switch (kind) {
            case 0: {
                // The reloaded rows replace the grid; autoLoad stays off until the list scrolls.
                NewsCategoryAdapter adapter = f.mcqDataSource;
                adapter.reset();
                adapter.autoLoad = false;
                addRows(adapter, (List) result);
                adapter.notifyItemRangeChanged(adapter.rangeStart, adapter.rangeCount);
                return;
            }
            case 1:
                // The stored page is read back from the database with the next local page.
                f.loadMcqPage();
                return;
            case 2: {
                List page = (List) result;
                NewsCategoryAdapter adapter = f.mcqDataSource;
                adapter.removeFooter();
                // The local offset counts the whole page, null rows included.
                f.resetCounter += page.size();
                addRows(adapter, page);
                adapter.notifyItemRangeChanged(adapter.rangeStart, adapter.rangeCount);
                adapter.showLoading();
                // Each local page is followed by the server's page for the parents missing here.
                if (f.idsSubscription != null && !f.idsSubscription.isDisposed()) {
                    f.idsSubscription.dispose();
                }
                Single single = Single.fromCallable(new McqCallable(f, 3)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                McqSubscriber subscriber = new McqSubscriber(f, 3);
                single.subscribe(subscriber);
                f.idsSubscription = subscriber;
                return;
            }
            case 3:
                McqListFragment.loadMcqs(f, (String) result);
                return;
            case 4: {
                ApiResponse response = (ApiResponse) result;
                if (!response.getStatus()) {
                    f.mcqDataSource.showEmpty(f.getString(R.string.no_record_found));
                    BActivity.handleStatusResult((BActivity) f.getActivity(), response);
                    return;
                }
                List<Category> parents = response.getParentList();
                if (parents.isEmpty() && f.mcqDataSource.otherItemCount <= 0) {
                    f.mcqDataSource.showError(f.getString(R.string.error_search_something_else));
                    f.pageNumber = 0;
                    return;
                }
                // The server offset grows by each page received.
                f.pageNumber += parents.size();
                if (f.getActivity() != null && !((BActivity) f.getActivity()).getSearchView().isSearchOpen()) {
                    // Outside a search the page is stored and the grid reads it back in its order.
                    // An empty page marks the refresh as done until refreshDays have passed.
                    if (parents.isEmpty()) {
                        AppUtils2.putPrefString(f.getContext(), "cookies", McqListFragment.class.getSimpleName(), "" + System.currentTimeMillis());
                        f.pageNumber = 0;
                    }
                    if (f.saveSubscription != null && !f.saveSubscription.isDisposed()) {
                        f.saveSubscription.dispose();
                    }
                    Single single = Single.fromCallable(new McqLoadTask(3, f, parents)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    McqSubscriber subscriber = new McqSubscriber(f, 1);
                    single.subscribe(subscriber);
                    f.saveSubscription = subscriber;
                    return;
                }
                // Search results go straight into the grid.
                NewsCategoryAdapter adapter = f.mcqDataSource;
                adapter.removeFooter();
                f.totalCount = response.getTotalCount();
                addRows(adapter, parents);
                adapter.notifyItemRangeChanged(adapter.rangeStart, adapter.rangeCount);
                return;
            }
            case 5: {
                // The top row shows only while it has subjects; a banner may follow it.
                f.topListAdapter.reset();
                for (Object subject : (List) result) {
                    if (subject != null) {
                        f.topListAdapter.addItem((SubjectMcq) subject);
                    }
                }
                f.topListAdapter.notifyItemRangeChanged(f.topListAdapter.rangeStart, f.topListAdapter.rangeCount);
                int visibility = f.topListAdapter.items.size() > 0 ? View.VISIBLE : View.GONE;
                f.binding.listTwo.setVisibility(visibility);
                f.binding.contentLayout.setVisibility(visibility);
                f.showLargeBannerIfNeeded();
                return;
            }
            default:
                dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        McqListFragment f = fragment;
        switch (kind) {
            case 0:
            case 1:
            case 2:
                // Rows already shown stay when a later page fails.
                if (f.mcqDataSource.otherItemCount <= 0) {
                    f.mcqDataSource.showEmpty(f.getString(R.string.no_record_found));
                }
                return;
            case 3:
                McqListFragment.loadMcqs(f, "");
                return;
            case 4:
                f.mcqDataSource.showEmpty(f.getString(!BActivity.isOnline ? R.string.no_record_bad_won_ads : R.string.no_record_found));
                return;
            case 5:
                if (f.binding != null) {
                    f.binding.listTwo.setVisibility(View.GONE);
                    f.binding.contentLayout.setVisibility(View.GONE);
                }
                return;
            default:
                dispose();
        }
    }

    /**
     * Adds the non-null rows, each followed by a spacer where an inline ad may go, and one more
     * spacer when no inline ad was placed yet.
     */
    private void addRows(NewsCategoryAdapter adapter, List rows) {
        for (Object row : rows) {
            if (row != null) {
                adapter.addItem((Category) row);
                if (McqListFragment.shouldShowMainAdapterAd(fragment)) {
                    adapter.addItem(FeedAdapter.SPACER_ITEM);
                }
            }
        }
        if (McqListFragment.shouldShowFirstPageAd(fragment)) {
            adapter.addItem(FeedAdapter.SPACER_ITEM);
        }
    }
}
