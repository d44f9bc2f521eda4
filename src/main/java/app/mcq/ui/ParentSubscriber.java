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
import app.rx.android.UiSchedulers;
import app.rx.core.AsyncSource;
import app.rx.observers.ResultObserver;
import app.rx.ops.CallableSource;
import app.rx.schedulers.WorkSchedulers;
import app.view.ActivityBinding;

import java.util.Iterator;
import java.util.List;

/**
 * UI-side observer for the fragment's queries and API calls; kind picks the handler for both
 * success and error.
 */
public final class ParentSubscriber extends ResultObserver {

    // Selects which result this observer handles.
    public final int kind;
    public final PdfListFragment fragment;

    public ParentSubscriber(PdfListFragment pdfListFragment, int kind) {
        super(2);
        this.kind = kind;
        this.fragment = pdfListFragment;
    }

    private final void ignoreError(Throwable th) {
    }

    @Override
    public final void onError(Throwable th) {
        PdfListFragment pdfListFragment = this.fragment;
        // Kind 0 ignores errors. Kinds 1 and 2 show the empty message only when the adapter holds
        // no items, so rows already shown stay after a failed later page.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                if (pdfListFragment.feedAdapter.otherItemCount <= 0) {
                    pdfListFragment.feedAdapter.showEmpty(pdfListFragment.getString(R.string.no_record_found));
                    return;
                }
                return;
            case 2:
                if (pdfListFragment.feedAdapter.otherItemCount <= 0) {
                    pdfListFragment.feedAdapter.showEmpty(pdfListFragment.getString(R.string.no_record_found));
                    return;
                }
                return;
            case 3:
                PdfListFragment.setPdfStatus(pdfListFragment, "");
                return;
            case 4:
                // The empty message depends on whether ads are allowed.
                pdfListFragment.feedAdapter.showEmpty(pdfListFragment.getString(!BActivity.adsAllowed ? R.string.no_record_bad_won_ads : R.string.no_record_found));
                return;
            case 5:
                ActivityBinding activityBinding = pdfListFragment.binding;
                // Hides both the second list and the content area, but only while the view binding
                // exists.
                if (activityBinding != null) {
                    ((SwipeRecyclerBinding) activityBinding).listTwo.setVisibility(8);
                    ((SwipeRecyclerBinding) pdfListFragment.binding).contentLayout.setVisibility(8);
                    return;
                }
                return;
            default:
                // Always dismisses the loader so it does not stay up after a failure.
                pdfListFragment.loader.dismiss();
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        PdfListFragment pdfListFragment = this.fragment;
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                FeedAdapter feedAdapter = pdfListFragment.feedAdapter;
                // Kind 0 replaces every row and turns off autoLoad.
                feedAdapter.reset();
                feedAdapter.autoLoad = false;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    feedAdapter.addItem((Category) it.next());
                    // A spacer follows each item when the ad check passes, and one more is added
                    // at the end when the fallback check passes.
                    if (PdfListFragment.canShowMainAdapterAd(pdfListFragment)) {
                        feedAdapter.addItem(FeedAdapter.SPACER_ITEM);
                    }
                }
                if (PdfListFragment.canShowFallbackAd(pdfListFragment)) {
                    feedAdapter.addItem(FeedAdapter.SPACER_ITEM);
                }
                feedAdapter.notifyItemRangeChanged(feedAdapter.rangeStart, feedAdapter.rangeCount);
                return;
            case 1:
                Integer count = (Integer) obj;
                // The count value is not read; the fragment refreshes from its own state.
                pdfListFragment.refreshCount();
                return;
            case 2:
                List list2 = (List) obj;
                FeedAdapter feedAdapter2 = pdfListFragment.feedAdapter;
                // Kind 2 appends one page. The footer is removed first, so new rows go below the
                // existing ones.
                feedAdapter2.removeFooter();
                // Advances by the full page size, including null entries that are skipped below.
                // An offset of 40 with a page of 20 becomes 60.
                pdfListFragment.offset = list2.size() + pdfListFragment.offset;
                feedAdapter2.getItemCount();
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    Category category = (Category) it2.next();
                    if (category != null) {
                        feedAdapter2.addItem(category);
                        if (PdfListFragment.canShowMainAdapterAd(pdfListFragment)) {
                            feedAdapter2.addItem(FeedAdapter.SPACER_ITEM);
                        }
                    }
                }
                if (PdfListFragment.canShowFallbackAd(pdfListFragment)) {
                    feedAdapter2.addItem(FeedAdapter.SPACER_ITEM);
                }
                feedAdapter2.notifyItemRangeChanged(feedAdapter2.rangeStart, feedAdapter2.rangeCount);
                feedAdapter2.showLoading();
                ResultObserver pdfDisposable = pdfListFragment.pdfDisposable;
                // Disposes the previous status query, so only the newest result reaches
                // setPdfStatus.
                if (pdfDisposable != null && !pdfDisposable.isDisposed()) {
                    pdfListFragment.pdfDisposable.dispose();
                }
                AsyncSource source = new CallableSource(new ParentTask(pdfListFragment, 3), 1).subscribeOn(WorkSchedulers.io).observeOn(UiSchedulers.mainThread());
                ParentSubscriber subscriber = new ParentSubscriber(pdfListFragment, 3);
                source.subscribe(subscriber);
                // Stored so the next page can cancel this query.
                pdfListFragment.pdfDisposable = subscriber;
                return;
            case 3:
                String str3 = (String) obj;
                PdfListFragment.setPdfStatus(pdfListFragment, str3);
                return;
            case 4:
                boolean booleanValue = ((ApiResponse) obj).getStatus();
                // A false status shows the empty message and hands the response to the shared
                // status handler.
                if (!booleanValue) {
                    pdfListFragment.feedAdapter.showEmpty(pdfListFragment.getString(R.string.no_record_found));
                    BActivity.handleStatusResult((BActivity) pdfListFragment.getActivity(), (ApiResponse) obj);
                    return;
                } else if (((ApiResponse) obj).getParentList().isEmpty() && pdfListFragment.feedAdapter != null && pdfListFragment.feedAdapter.otherItemCount <= 0) {
                    pdfListFragment.feedAdapter.showError(pdfListFragment.getString(R.string.error_search_something_else));
                    pdfListFragment.parentCount = 0;
                    return;
                } else {
                    // parentCount accumulates across pages.
                    pdfListFragment.parentCount = ((ApiResponse) obj).getParentList().size() + pdfListFragment.parentCount;
                    // When the search view is not enabled, results go through McqLoadTask rather
                    // than straight into the adapter. An empty result stores the current time in
                    // prefs and resets the count.
                    if (pdfListFragment.getActivity() != null && !((BActivity) pdfListFragment.getActivity()).getSearchView().enabled) {
                        if (((ApiResponse) obj).getParentList().isEmpty()) {
                            AppUtils2.putPrefString(pdfListFragment.getContext(), "cookies", PdfListFragment.class.getSimpleName(), "" + System.currentTimeMillis());
                            pdfListFragment.parentCount = 0;
                        }
                        List<Category> parentList = ((ApiResponse) obj).getParentList();
                        ResultObserver parentDisposable = pdfListFragment.parentDisposable;
                        // Any earlier load is disposed, so only the latest list is processed.
                        if (parentDisposable != null && !parentDisposable.isDisposed()) {
                            pdfListFragment.parentDisposable.dispose();
                        }
                        AsyncSource source2 = new CallableSource(new McqLoadTask(4, pdfListFragment, parentList), 1).subscribeOn(WorkSchedulers.io).observeOn(UiSchedulers.mainThread());
                        ParentSubscriber subscriber2 = new ParentSubscriber(pdfListFragment, 1);
                        source2.subscribe(subscriber2);
                        pdfListFragment.parentDisposable = subscriber2;
                        return;
                    }
                    FeedAdapter feedAdapter3 = pdfListFragment.feedAdapter;
                    feedAdapter3.removeFooter();
                    // When search is enabled, rows are appended directly and totalCount is taken
                    // from the response.
                    pdfListFragment.totalCount = ((ApiResponse) obj).getTotalCount();
                    feedAdapter3.getItemCount();
                    Iterator it3 = ((ApiResponse) obj).getParentList().iterator();
                    while (it3.hasNext()) {
                        feedAdapter3.addItem((Category) it3.next());
                        if (PdfListFragment.canShowMainAdapterAd(pdfListFragment)) {
                            feedAdapter3.addItem(FeedAdapter.SPACER_ITEM);
                        }
                    }
                    if (PdfListFragment.canShowFallbackAd(pdfListFragment)) {
                        feedAdapter3.addItem(FeedAdapter.SPACER_ITEM);
                    }
                    feedAdapter3.notifyItemRangeChanged(feedAdapter3.rangeStart, feedAdapter3.rangeCount);
                    return;
                }
            case 5:
                List list3 = (List) obj;
                try {
                    // Kind 5 replaces itemAdapter's contents and skips null items. Visibility 0 is
                    // VISIBLE and 8 is GONE. Any throwable, such as from a null binding, is
                    // swallowed.
                    pdfListFragment.itemAdapter.reset();
                    Iterator it4 = list3.iterator();
                    while (it4.hasNext()) {
                        BookItem bookItem = (BookItem) it4.next();
                        if (bookItem != null) {
                            pdfListFragment.itemAdapter.addItem(bookItem);
                        }
                    }
                    ItemAdapter itemAdapter = pdfListFragment.itemAdapter;
                    itemAdapter.notifyItemRangeChanged(itemAdapter.rangeStart, itemAdapter.rangeCount);
                    ((SwipeRecyclerBinding) pdfListFragment.binding).listTwo.setVisibility(pdfListFragment.itemAdapter.items.size() > 0 ? 0 : 8);
                    ((SwipeRecyclerBinding) pdfListFragment.binding).contentLayout.setVisibility(pdfListFragment.itemAdapter.items.size() > 0 ? 0 : 8);
                    pdfListFragment.updateEmptyState();
                    return;
                } catch (Throwable unused) {
                    return;
                }
            default:
                Long result = (Long) obj;
                // Always dismisses the loader; the Long result is not used.
                pdfListFragment.loader.dismiss();
                return;
        }
    }
}
