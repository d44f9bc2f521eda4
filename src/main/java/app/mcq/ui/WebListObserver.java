/*
 * Handles the results of SearchFragment's asynchronous loads, with kind choosing the branch. A
 * local page (kind 2) is appended and may chain an online request (kind 3). When the search view
 * is closed, the online result goes to McqLoadTask kind 5 on the io scheduler. That task's
 * completion (kind 1) makes the fragment call loadFirstPage. Branches write the fragment's
 * adapter, counters and disposables directly, and each new request disposes the one held in the
 * field it replaces.
 */
package app.mcq.ui;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Web;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import java.util.Iterator;
import java.util.List;

import app.quiz.adapter.SearchAdapter;
import app.ads.FeedAdapter;
import app.binding.ListBinding;
import app.registry.McqLoadTask;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Kind 0 is a full local reload, 1 follows the deferred save, 2 is a local page and 3 an online
 * page. Any other kind only disposes openDisposable.
 */
public final class WebListObserver extends DisposableSingleObserver<Object> {
    public final int kind;
    public final SearchFragment owner;

    public WebListObserver(SearchFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void ignoreError(Throwable throwable) {
    }

    @Override
    public final void onError(Throwable e) {
        switch(this.kind) {
            // A failed full reload leaves the list as it was.
            case 0:
                break;
            case 1: {
                // Only an empty list is replaced by the error message; rows already shown stay.
                if(this.owner.adapter.otherItemCount <= 0) {
                    SearchAdapter adapter = this.owner.adapter;
                    adapter.showEmpty(this.owner.getString(R.string.new_error_queue));
                }
                break;
            }
            case 2: {
                if(this.owner.adapter.otherItemCount <= 0) {
                    SearchAdapter adapter1 = this.owner.adapter;
                    adapter1.showEmpty(this.owner.getString(R.string.new_error_queue));
                }
                return;
            }
            case 3: {
                SearchFragment fragment = this.owner;
                SearchAdapter adapter2 = fragment.adapter;
                // The message depends on BActivity.isOnline: offline gets the network text,
                // otherwise the generic error.
                adapter2.showEmpty(fragment.getString(BActivity.isOnline ? R.string.new_error_queue : R.string.new_working_newtwork));
                return;
            }
            default:
                // openDisposable is disposed on either outcome.
                this.owner.openDisposable.dispose();
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch(this.kind) {
            case 0: {
                List list = (List)result;
                // The list is rebuilt from scratch: each Web with its inline spacers, an optional
                // trailing spacer, then one range notification from rangeStart.
                this.owner.adapter.reset();
                Iterator it = list.iterator();
                while(it.hasNext()) {
                    Object obj = it.next();
                    this.owner.adapter.addItem(((Web)obj));
                    if(SearchFragment.canShowMainAd(this.owner)) {
                        this.owner.adapter.addItem(FeedAdapter.SPACER_ITEM);
                    }
                }

                if(SearchFragment.canShowEmptyAd(this.owner)) {
                    this.owner.adapter.addItem(FeedAdapter.SPACER_ITEM);
                }

                SearchAdapter adapter = this.owner.adapter;
                adapter.notifyItemRangeChanged(adapter.rangeStart, adapter.rangeCount);
                return;
            }
            case 1: {
                Integer count = (Integer)result;
                // The Integer result is not used; finishing this step only reloads the first page.
                this.owner.loadFirstPage();
                return;
            }
            case 2: {
                List list = (List)result;
                SearchFragment fragment1 = this.owner;
                fragment1.adapter.removeFooter();
                // loadedCount is the offset NewsLoadTask reads for the next page, so it grows by
                // the full page size, including null entries skipped below.
                fragment1.loadedCount += list.size();
                // Taken after the footer is removed, this marks where the page's rows start for
                // the range notification.
                fragment1.lastSpanCount = fragment1.adapter.items.size();
                Iterator it2 = list.iterator();
                while(it2.hasNext()) {
                    Object obj2 = it2.next();
                    if(((Web)obj2) != null) {
                        fragment1.adapter.addItem(((Web)obj2));
                        // Each shown web id is recorded in items so kind 3 can skip online rows
                        // that are already listed.
                        fragment1.items.add(((Web)obj2).getWebId());
                        if(SearchFragment.canShowMainAd(fragment1)) {
                            fragment1.adapter.addItem(FeedAdapter.SPACER_ITEM);
                        }
                    }
                }

                if(SearchFragment.canShowEmptyAd(fragment1)) {
                    fragment1.adapter.addItem(FeedAdapter.SPACER_ITEM);
                }

                SearchAdapter adapter2 = fragment1.adapter;
                adapter2.notifyItemRangeChanged(fragment1.lastSpanCount, adapter2.rangeCount);
                // true once the stored refresh time is older than the configured refresh days
                boolean refreshDue = BActivity.userProfile == null ? false : AppUtils2.isWithinDeadline(BActivity.userProfile.getAppInfo().getRefreshDays(), AppUtils.parseLongOrZero(AppUtils2.getPrefString(fragment1.getContext(), "cookies", SearchFragment.class.getSimpleName(), "0")));
                // The online request goes out when the refresh is due, the activity is gone or the
                // search view is open, but with the view open only if a query is typed. For
                // example, with no refresh due and the search closed, no request is made.
                if((refreshDue || fragment1.getActivity() == null || ((BActivity)fragment1.getActivity()).getSearchView().isSearchOpen()) && (fragment1.getActivity() == null || !((BActivity)fragment1.getActivity()).getSearchView().isSearchOpen() || !AppUtils.isAnyBlank(fragment1.adapter.pendingTag))) {
                    fragment1.adapter.showLoading();
                    if(fragment1.loadDisposable != null && !fragment1.loadDisposable.isDisposed()) {
                        fragment1.loadDisposable.dispose();
                    }

                    // Fetches an online page of 10 from pageIndex, filtered by the query and the
                    // profile's category and subcategory ids; kind 3 handles it on the main
                    // thread.
                    Single single = App.getInstance().getApiService().getUserWebs(fragment1.pageIndex, 10, fragment1.adapter.pendingTag, BActivity.userProfile.getMyCatIds(), BActivity.userProfile.getMySubCatIds()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    WebListObserver observer = new WebListObserver(fragment1, 3);
                    single.subscribe(observer);
                    fragment1.loadDisposable = observer;
                    return;
                }

                return;
            }
            case 3: {
                ApiResponse response = (ApiResponse)result;
                if(response.getStatus()) {
                    // Processing goes on when the page has webs or the list already shows entries;
                    // an empty page with nothing shown gets the error below.
                    if(!response.getContent().getWebList().isEmpty() || (this.owner.adapter == null || this.owner.adapter.otherItemCount > 0)) {
                        SearchFragment fragment = this.owner;
                        // pageIndex advances by the page size before either path, so the next
                        // online request continues after this page.
                        fragment.pageIndex += response.getContent().getWebList().size();
                        // With the search view closed, rows are not shown directly. An empty page
                        // stores the current time under the fragment's name in the "cookies"
                        // preference, which kind 2's refresh check reads, and restarts pageIndex
                        // at 0.
                        if(fragment.getActivity() != null && !((BActivity)fragment.getActivity()).getSearchView().isSearchOpen()) {
                            if(response.getContent().getWebList().isEmpty()) {
                                AppUtils2.putPrefString(fragment.getContext(), "cookies", SearchFragment.class.getSimpleName(), "" + System.currentTimeMillis());
                                fragment.pageIndex = 0;
                            }

                            List<Web> webs = response.getContent().getWebList();
                            if(fragment.searchDisposable != null && !fragment.searchDisposable.isDisposed()) {
                                fragment.searchDisposable.dispose();
                            }

                            // The page is handed to McqLoadTask kind 5 on the io scheduler,
                            // replacing any searchDisposable; its result reaches kind 1 on the
                            // main thread.
                            Single single8 = Single.fromCallable(new McqLoadTask(5, fragment, webs)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            WebListObserver observer4 = new WebListObserver(fragment, 1);
                            single8.subscribe(observer4);
                            fragment.searchDisposable = observer4;
                            return;
                        }

                        // With the search view open, results are appended directly: resultLimit
                        // takes the server total and pendingCount the first new position.
                        fragment.adapter.removeFooter();
                        fragment.resultLimit = response.getTotalCount();
                        fragment.pendingCount = fragment.adapter.items.size();
                        Iterator it1 = response.getContent().getWebList().iterator();
                        while(it1.hasNext()) {
                            Object obj1 = it1.next();
                            // Webs already listed by a local page are skipped, together with their
                            // spacers.
                            if(!fragment.items.contains(((Web)obj1).getWebId())) {
                                fragment.adapter.addItem(((Web)obj1));
                                if(SearchFragment.canShowMainAd(fragment)) {
                                    fragment.adapter.addItem(FeedAdapter.SPACER_ITEM);
                                }
                            }
                        }

                        if(SearchFragment.canShowEmptyAd(fragment)) {
                            fragment.adapter.addItem(FeedAdapter.SPACER_ITEM);
                        }

                        SearchAdapter adapter4 = fragment.adapter;
                        adapter4.notifyItemRangeChanged(fragment.pendingCount, adapter4.rangeCount);
                        ((ListBinding)fragment.binding).recyclerView.invalidateItemDecorations();
                        return;
                    }

                    SearchFragment fragment2 = this.owner;
                    SearchAdapter adapter5 = fragment2.adapter;
                    adapter5.showError(fragment2.getString(2131821068));
                    // An empty first online page shows an error and resets pageIndex to 0.
                    fragment2.pageIndex = 0;
                    return;
                }

                SearchFragment fragment3 = this.owner;
                fragment3.adapter.showEmpty(fragment3.getString(R.string.new_error_queue));
                // When the status is false, the generic error is shown, then handleStatusResult
                // gets the response with the hosting activity.
                BActivity.handleStatusResult(((BActivity)fragment3.getActivity()), response);
                return;
            }
            default: {
                Long value = (Long)result;
                this.owner.openDisposable.dispose();
                return;
            }
        }
    }
}
