/*
 * Handles the results of the asynchronous requests that NewsDetailFragment starts, with kind
 * choosing the branch. Kind 0 only ends the request. Kind 1 appends a page of related categories
 * to the MCQ list. Kind 2 accepts a string result without acting on it. Any other kind appends a
 * page of news from an ApiResponse. Each branch writes counters and page starts straight into the
 * owning fragment's fields, which the fragment also resets and reads. A kind-1 success chains the
 * next step: it starts a kind-2 request from PdfQueryCallable and stores it in searchRequest,
 * replacing any request still held there.
 */
package app.mcq.ui;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.Category;
import com.valdera.quizyshow.R;

import app.quiz.adapter.NewsCategoryAdapter;
import app.ads.FeedAdapter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.news.model.NewsArticle;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

// kind selects which request of the fragment this observer handles
public final class ContentObserver extends DisposableSingleObserver<Object> {
    public final int kind;
    /**
     * The fragment whose adapters, counters and request fields every branch reads and writes.
     */
    public final NewsDetailFragment owner;

    public ContentObserver(NewsDetailFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onError(Throwable e) {
        switch(this.kind) {
            case 0: {
                // Kind 0 disposes itself on both outcomes.
                dispose();
                return;
            }
            case 1: {
                NewsDetailFragment fragment = this.owner;
                // The error message replaces the list only when no entries are shown yet, so a
                // failed later page leaves the loaded rows in place.
                if(fragment.mcqAdapter.otherItemCount <= 0) {
                    FeedAdapter adapter = fragment.mcqAdapter;
                    adapter.showEmpty(fragment.getString(R.string.new_error_queue));
                }

                return;
            }
            case 2: {
                return;
            }
            default: {
                NewsDetailFragment fragment1 = this.owner;
                // This is the news request. The message depends on BActivity.isOnline: a device
                // reported offline gets the network text, otherwise it gets the generic error.
                fragment1.newsAdapter.showEmpty(fragment1.getString(BActivity.isOnline ? R.string.new_error_queue : R.string.new_working_newtwork));
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch(this.kind) {
            case 0: {
                // The Long result is not used; the branch only ends the click job started by
                // ItemClickHandler.
                Long value = (Long)result;
                dispose();
                return;
            }
            case 1: {
                List list = (List)result;
                NewsDetailFragment fragment3 = this.owner;
                // The footer comes off before mcqStart is taken from items.size(), so mcqStart
                // marks the first row of this page, where the range notification below starts.
                fragment3.mcqAdapter.removeFooter();
                // mcqLoaded grows by the full page size, including null entries that are skipped
                // below.
                fragment3.mcqLoaded += list.size();
                fragment3.mcqStart = fragment3.mcqAdapter.items.size();
                Iterator it2 = list.iterator();
                while(it2.hasNext()) {
                    Object obj = it2.next();
                    // Null entries are skipped, so no row and no spacer are added for them.
                    if(((Category)obj) != null) {
                        fragment3.mcqAdapter.addItem(((Category)obj));
                        // shouldShowInlineAd reads the entry count after this add, so spacers
                        // follow every interval-th category, for example after the 5th and 10th
                        // with an interval of 5.
                        if(NewsDetailFragment.shouldShowInlineAd(fragment3)) {
                            fragment3.mcqAdapter.addItem(FeedAdapter.SPACER_ITEM);
                        }
                    }
                }

                // One trailing spacer is added when the list has entries but no ad items yet, for
                // example when fewer categories came than the inline interval.
                if(NewsDetailFragment.shouldShowTrailingAd(fragment3)) {
                    fragment3.mcqAdapter.addItem(FeedAdapter.SPACER_ITEM);
                }

                NewsCategoryAdapter adapter3 = fragment3.mcqAdapter;
                adapter3.notifyItemRangeChanged(fragment3.mcqStart, adapter3.rangeCount);
                // The loading footer goes back on at once because the kind-2 request below starts
                // straight away.
                fragment3.mcqAdapter.showLoading();
                if(fragment3.searchRequest != null && !fragment3.searchRequest.isDisposed()) {
                    fragment3.searchRequest.dispose();
                }

                // This replaces any searchRequest in flight. The kind-2 result is not acted on
                // here, so the chain ends with it.
                Single callable2 = Single.fromCallable(new PdfQueryCallable(fragment3,2));
                Single single2 = callable2.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ContentObserver observer3 = new ContentObserver(fragment3, 2);
                single2.subscribe(observer3);
                fragment3.searchRequest = observer3;
                return;
            }
            case 2: {
                String value = (String)result;
                return;
            }
            default: {
                ApiResponse response = (ApiResponse)result;
                if(response.getStatus()) {
                    // The page is appended unless it is empty while the list still shows no
                    // entries; that case falls through to the no-data message below.
                    if(!response.getContent().getNewsList().isEmpty() || this.owner.newsAdapter == null || this.owner.newsAdapter.otherItemCount > 0) {
                        NewsDetailFragment fragment = this.owner;
                        // newsLoaded is the offset that onLoadMore passes to getNewsData, so a
                        // full page of 10 moves it from 0 to 10.
                        fragment.newsLoaded += response.getContent().getNewsList().size();
                        fragment.newsAdapter.removeFooter();
                        // The server total lets onLoadMore stop fetching once the shown count
                        // reaches it.
                        fragment.newsTotal = response.getTotalCount();
                        fragment.newsStart = fragment.newsAdapter.items.size();
                        Iterator it = response.getContent().getNewsList().iterator();
                        while(it.hasNext()) {
                            Object obj1 = it.next();
                            fragment.newsAdapter.addItem(((NewsArticle)obj1));
                            if(NewsDetailFragment.shouldShowInlineAd(fragment)) {
                                fragment.newsAdapter.addItem(FeedAdapter.SPACER_ITEM);
                            }
                        }

                        if(NewsDetailFragment.shouldShowTrailingAd(fragment)) {
                            fragment.newsAdapter.addItem(FeedAdapter.SPACER_ITEM);
                        }

                        NewsCategoryAdapter adapter = fragment.newsAdapter;
                        adapter.notifyItemRangeChanged(fragment.newsStart, adapter.rangeCount);
                        return;
                    }

                    NewsDetailFragment fragment1 = this.owner;
                    FeedAdapter feedAdapter = fragment1.newsAdapter;
                    // An empty first page shows the no-data error, and the offset resets so the
                    // next load starts at 0.
                    feedAdapter.showError(fragment1.getString(R.string.new_no_data));
                    fragment1.newsLoaded = 0;
                    return;
                }

                NewsDetailFragment fragment2 = this.owner;
                // When the status is false, the generic error is shown and the response goes to
                // handleStatusResult with the hosting activity.
                fragment2.newsAdapter.showEmpty(fragment2.getString(R.string.new_error_queue));
                BActivity.handleStatusResult(((BActivity)fragment2.getActivity()), response);
            }
        }
    }
}
