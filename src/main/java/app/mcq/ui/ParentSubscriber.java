/*
 * Receives the main-thread results of the fragment's background work and applies them to its
 * adapters and layout, with kind choosing the result type and how it is shown. Kinds 0 and 2 put
 * Category lists into the main feed, with spacer items wherever the fragment allows inline ads.
 * Kind 4 handles a server ApiResponse, kind 5 fills the secondary item list, and kind 3 passes a
 * string to searchParents. Kind 2 chains a kind 3 ParentTask, and kind 4 may chain a McqLoadTask
 * whose kind 1 subscriber reloads the feed. Each chained subscriber is stored on the fragment
 * after any still-active earlier one there is disposed.
 */
package app.mcq.ui;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.BookItem;
import com.valdera.network.pojo.Category;
import com.valdera.utils.AppUtils2;

import app.ads.FeedAdapter;
import app.binding.SwipeRecyclerBinding;
import app.quiz.adapter.ItemAdapter;
import app.registry.McqLoadTask;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import binding.ActivityBinding;

import java.util.Iterator;
import java.util.List;
import com.valdera.quizyshow.R;

public final class ParentSubscriber extends DisposableSingleObserver<Object> {

    // Selects which result this observer handles.
    public final int kind;
    public final PdfListFragment fragment;

    public ParentSubscriber(PdfListFragment pdfListFragment, int kind) {
        this.kind = kind;
        this.fragment = pdfListFragment;
    }

    private final void ignoreError(Throwable th) {
    }

    @Override
    public final void onError(Throwable th) {
        PdfListFragment pdfListFragment = this.fragment;
        // Kind 0 ignores errors. Kinds 1 and 2 show the empty message only when the adapter holds
        // no other items, so a list that already has rows is left as it is.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                if (pdfListFragment.mainAdapter.otherItemCount <= 0) {
                    pdfListFragment.mainAdapter.showEmpty(pdfListFragment.getString(R.string.no_record_found));
                    return;
                }
                return;
            case 2:
                if (pdfListFragment.mainAdapter.otherItemCount <= 0) {
                    pdfListFragment.mainAdapter.showEmpty(pdfListFragment.getString(R.string.no_record_found));
                    return;
                }
                return;
            case 3:
                // A failed kind 3 lookup still runs searchParents, with an empty string in place
                // of the id list.
                PdfListFragment.searchParents(pdfListFragment, "");
                return;
            case 4:
                // The message differs depending on whether BActivity reports the device as
                // offline.
                pdfListFragment.mainAdapter.showEmpty(pdfListFragment.getString(!BActivity.isOnline ? R.string.no_record_bad_won_ads : R.string.no_record_found));
                return;
            case 5:
                ActivityBinding activityBinding = pdfListFragment.binding;
                // 8 is View.GONE: on error both the second list and its content layout are hidden.
                if (activityBinding != null) {
                    ((SwipeRecyclerBinding) activityBinding).listTwo.setVisibility(8);
                    ((SwipeRecyclerBinding) pdfListFragment.binding).contentLayout.setVisibility(8);
                    return;
                }
                return;
            default:
                // Unknown kinds only dispose this observer.
                dispose();
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        PdfListFragment pdfListFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Rebuilds the whole main list. The adapter is reset and auto-load is switched
                // off, then each category is followed by a spacer whenever canShowInlineAd allows.
                // One more spacer may be added at the end.
                List list = (List) obj;
                FeedAdapter feedAdapter = pdfListFragment.mainAdapter;
                feedAdapter.reset();
                feedAdapter.autoLoad = false;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    feedAdapter.addItem((Category) it.next());
                    if (PdfListFragment.canShowInlineAd(pdfListFragment)) {
                        feedAdapter.addItem(FeedAdapter.SPACER_ITEM);
                    }
                }
                if (PdfListFragment.canShowFirstInlineAd(pdfListFragment)) {
                    feedAdapter.addItem(FeedAdapter.SPACER_ITEM);
                }
                // Notifies only the range held in the adapter's rangeStart and rangeCount fields.
                feedAdapter.notifyItemRangeChanged(feedAdapter.rangeStart, feedAdapter.rangeCount);
                return;
            case 1:
                // The count itself is unused; any success simply reloads the feed.
                Integer count = (Integer) obj;
                pdfListFragment.reloadFeed();
                return;
            case 2:
                List list2 = (List) obj;
                FeedAdapter feedAdapter2 = pdfListFragment.mainAdapter;
                // Appends a further page to the list. The footer is removed first, and savedOffset
                // advances by the number of rows received, nulls included: 20 rows at offset 40
                // move it to 60. Null categories are skipped when adding, and a loading footer is
                // shown again afterwards.
                feedAdapter2.removeFooter();
                pdfListFragment.savedOffset = list2.size() + pdfListFragment.savedOffset;
                feedAdapter2.getItemCount();
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    Category category = (Category) it2.next();
                    if (category != null) {
                        feedAdapter2.addItem(category);
                        if (PdfListFragment.canShowInlineAd(pdfListFragment)) {
                            feedAdapter2.addItem(FeedAdapter.SPACER_ITEM);
                        }
                    }
                }
                if (PdfListFragment.canShowFirstInlineAd(pdfListFragment)) {
                    feedAdapter2.addItem(FeedAdapter.SPACER_ITEM);
                }
                feedAdapter2.notifyItemRangeChanged(feedAdapter2.rangeStart, feedAdapter2.rangeCount);
                feedAdapter2.showLoading();
                // Any kind 3 task still pending is disposed before a new one starts, and the new
                // subscriber becomes the fragment's pdfDisposable.
                ParentSubscriber pdfDisposable = pdfListFragment.pdfDisposable;
                if (pdfDisposable != null && !pdfDisposable.isDisposed()) {
                    pdfListFragment.pdfDisposable.dispose();
                }
                // The ParentTask runs on the io scheduler, and its result is delivered on the main
                // thread, where the adapter may be changed.
                Single source = Single.fromCallable(new ParentTask(pdfListFragment, 3)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ParentSubscriber subscriber = new ParentSubscriber(pdfListFragment, 3);
                source.subscribe(subscriber);
                pdfListFragment.pdfDisposable = subscriber;
                return;
            case 3:
                String str3 = (String) obj;
                PdfListFragment.searchParents(pdfListFragment, str3);
                return;
            case 4:
                // A false status shows the no-record message and passes the response to
                // BActivity.handleStatusResult.
                boolean booleanValue = ((ApiResponse) obj).getStatus();
                if (!booleanValue) {
                    pdfListFragment.mainAdapter.showEmpty(pdfListFragment.getString(R.string.no_record_found));
                    BActivity.handleStatusResult((BActivity) pdfListFragment.getActivity(), (ApiResponse) obj);
                    return;
                } else if (((ApiResponse) obj).getParentList().isEmpty() && pdfListFragment.mainAdapter != null && pdfListFragment.mainAdapter.otherItemCount <= 0) {
                    pdfListFragment.mainAdapter.showError(pdfListFragment.getString(R.string.error_search_something_else));
                    pdfListFragment.pageOffset = 0;
                    return;
                } else {
                    // pageOffset advances by the number of parents returned: 15 parents at offset
                    // 30 move it to 45.
                    pdfListFragment.pageOffset = ((ApiResponse) obj).getParentList().size() + pdfListFragment.pageOffset;
                    // While the search view is closed, the parents are not added directly. An
                    // empty page records the current time in the "cookies" prefs under this
                    // fragment's class name and resets the offset. The list then goes to
                    // McqLoadTask kind 4, whose kind 1 subscriber reloads the feed.
                    if (pdfListFragment.getActivity() != null && !((BActivity) pdfListFragment.getActivity()).getSearchView().isSearchOpen()) {
                        if (((ApiResponse) obj).getParentList().isEmpty()) {
                            AppUtils2.putPrefString(pdfListFragment.getContext(), "cookies", PdfListFragment.class.getSimpleName(), "" + System.currentTimeMillis());
                            pdfListFragment.pageOffset = 0;
                        }
                        List<Category> parentList = ((ApiResponse) obj).getParentList();
                        ParentSubscriber parentDisposable = pdfListFragment.parentDisposable;
                        if (parentDisposable != null && !parentDisposable.isDisposed()) {
                            pdfListFragment.parentDisposable.dispose();
                        }
                        Single source2 = Single.fromCallable(new McqLoadTask(4, pdfListFragment, parentList)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        ParentSubscriber subscriber2 = new ParentSubscriber(pdfListFragment, 1);
                        source2.subscribe(subscriber2);
                        pdfListFragment.parentDisposable = subscriber2;
                        return;
                    }
                    // Reached when the search view is open or there is no activity. The results
                    // are appended below the current rows, and searchTotal takes the server's
                    // total count.
                    FeedAdapter feedAdapter3 = pdfListFragment.mainAdapter;
                    feedAdapter3.removeFooter();
                    pdfListFragment.searchTotal = ((ApiResponse) obj).getTotalCount();
                    feedAdapter3.getItemCount();
                    Iterator it3 = ((ApiResponse) obj).getParentList().iterator();
                    while (it3.hasNext()) {
                        feedAdapter3.addItem((Category) it3.next());
                        if (PdfListFragment.canShowInlineAd(pdfListFragment)) {
                            feedAdapter3.addItem(FeedAdapter.SPACER_ITEM);
                        }
                    }
                    if (PdfListFragment.canShowFirstInlineAd(pdfListFragment)) {
                        feedAdapter3.addItem(FeedAdapter.SPACER_ITEM);
                    }
                    feedAdapter3.notifyItemRangeChanged(feedAdapter3.rangeStart, feedAdapter3.rangeCount);
                    return;
                }
            case 5:
                // Refills the sub adapter from scratch, skipping null items.
                List list3 = (List) obj;
                try {
                    pdfListFragment.subAdapter.reset();
                    Iterator it4 = list3.iterator();
                    while (it4.hasNext()) {
                        BookItem bookItem = (BookItem) it4.next();
                        if (bookItem != null) {
                            pdfListFragment.subAdapter.addItem(bookItem);
                        }
                    }
                    ItemAdapter itemAdapter = pdfListFragment.subAdapter;
                    itemAdapter.notifyItemRangeChanged(itemAdapter.rangeStart, itemAdapter.rangeCount);
                    ((SwipeRecyclerBinding) pdfListFragment.binding).listTwo.setVisibility(pdfListFragment.subAdapter.items.size() > 0 ? 0 : 8);
                    ((SwipeRecyclerBinding) pdfListFragment.binding).contentLayout.setVisibility(pdfListFragment.subAdapter.items.size() > 0 ? 0 : 8);
                    // Restarts the ad sequence only after the secondary list has been filled.
                    pdfListFragment.restartAdSequence();
                    return;
                } catch (Throwable unused) {
                    return;
                }
            default:
                // The Long result is not used; this observer is simply disposed.
                Long result = (Long) obj;
                dispose();
                return;
        }
    }
}
