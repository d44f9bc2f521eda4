/*
 * Handles the results of background work for FavoriteMcqActivity, using one observer class whose
 * integer mode picks the branch for both success and error. Mode 0 appends a page of Mcq items to
 * the activity's adapter and may chain the next load. Mode 1 rebuilds menu group 1 from subject
 * entries. Mode 2 turns a received string into a getMcqs request. Mode 3 rebuilds the whole list,
 * and any other mode reloads favourites. The observer and the activity share pendingQuery,
 * pageIndex, pageOffset and loadMoreSubscription; each chained request disposes the stored
 * subscription and replaces it.
 */
package app.callbacks2;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.FeedAdapter;
import app.binding.CoordinatorRecyclerBinding;
import app.model.Category;
import app.quiz.adapter.QuizListAdapter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BRecyclerView;
import com.valdera.network.pojo.Mcq;
import com.valdera.quizyshow.FavoriteMcqActivity;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;

import java.util.Iterator;
import java.util.List;

/**
 * A one-shot Single observer; mode is fixed at construction, so each request needs a new instance
 * with the right mode.
 */
public final class FavoriteMcqObserver extends DisposableSingleObserver {
    public final int mode;
    public final FavoriteMcqActivity activity;

    public FavoriteMcqObserver(FavoriteMcqActivity favoriteMcqActivity, int i) {
        super();
        this.mode = i;
        this.activity = favoriteMcqActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                FavoriteMcqActivity favoriteMcqActivity = this.activity;
                // The footer is removed first so the rows added below are not placed after it.
                favoriteMcqActivity.adapter.removeFooter();
                favoriteMcqActivity.pageCount += list.size();
                // pageIndex is the adapter size before this page is added and becomes the start
                // position for the change notification; with 12 existing rows, the new rows start
                // at 12.
                favoriteMcqActivity.pageIndex = favoriteMcqActivity.adapter.items.size();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Mcq mcq = (Mcq) it.next();
                    // pendingQuery holds the subject name of the last header added, and a Category
                    // header is inserted only when the subject changes. Items A, A, B yield header
                    // A, two items, header B, one item, so headers group correctly only when items
                    // arrive ordered by subject.
                    if (!favoriteMcqActivity.pendingQuery.equals(mcq.getSubjectName())) {
                        String subjectName = mcq.getSubjectName();
                        favoriteMcqActivity.pendingQuery = subjectName;
                        favoriteMcqActivity.adapter.selectedItem = new Category(subjectName);
                        FeedAdapter feedAdapter = favoriteMcqActivity.adapter;
                        feedAdapter.addItem(feedAdapter.selectedItem);
                    }
                    favoriteMcqActivity.adapter.addItem(mcq);
                    // A spacer row follows an item each time canShowAdapterAd allows it for the
                    // activity's current state.
                    if (FavoriteMcqActivity.canShowAdapterAd(favoriteMcqActivity)) {
                        favoriteMcqActivity.adapter.addItem(FeedAdapter.SPACER_ITEM);
                    }
                }
                // After the loop, one more spacer may be appended when canShowFirstAdapterAd
                // allows it.
                if (FavoriteMcqActivity.canShowFirstAdapterAd(favoriteMcqActivity)) {
                    favoriteMcqActivity.adapter.addItem(FeedAdapter.SPACER_ITEM);
                }
                QuizListAdapter quizListAdapter = favoriteMcqActivity.adapter;
                // The count is the adapter's rangeCount, not the size of this page.
                quizListAdapter.notifyItemRangeChanged(favoriteMcqActivity.pageIndex, quizListAdapter.rangeCount);
                favoriteMcqActivity.loadSubjectMenu();
                // The title is the total, the mcq string and the activity title in parentheses;
                // totalItems 25 gives "25 <mcq> (<title>)". A total of zero leaves the title
                // unchanged here.
                if (favoriteMcqActivity.totalItems > 0) {
                    favoriteMcqActivity.setToolbarTitle(favoriteMcqActivity.totalItems + " " + favoriteMcqActivity.getString(R.string.mcq) + " (" + favoriteMcqActivity.title + ")");
                }
                // There is nothing left to fetch when the profile's favourite count is not above
                // pageOffset. If there are also no content rows, the no_data message is shown, the
                // title is cleared and the method stops. For example, count 0 and offset 0 gives
                // the empty state.
                if (BActivity.userProfile.getMyFvtMcqCount() <= favoriteMcqActivity.pageOffset) {
                    if (favoriteMcqActivity.adapter.otherItemCount <= 0) {
                        favoriteMcqActivity.adapter.showError(favoriteMcqActivity.getString(R.string.no_data));
                        favoriteMcqActivity.setToolbarTitle(null);
                        return;
                    }
                }
                if (favoriteMcqActivity.adapter.otherItemCount > 0) {
                    favoriteMcqActivity.enableToolbarScroll();
                }
                // More favourites lie beyond pageOffset, so the loading footer is shown and the
                // next load starts. Any load still running is disposed first, so only one delivers
                // into the activity.
                if (BActivity.userProfile.getMyFvtMcqCount() > favoriteMcqActivity.pageOffset) {
                    favoriteMcqActivity.adapter.showLoading();
                    DisposableSingleObserver disposable = favoriteMcqActivity.loadMoreSubscription;
                    if (disposable != null && !disposable.isDisposed()) {
                        favoriteMcqActivity.loadMoreSubscription.dispose();
                    }
                    // The loader runs on the io scheduler and delivers on the main thread to a
                    // mode 2 observer. That observer is stored in loadMoreSubscription so a later
                    // call can dispose it.
                    FavoriteMcqLoader favoriteMcqLoader = new FavoriteMcqLoader(favoriteMcqActivity, 3);
                    Single loadMore = Single.fromCallable(favoriteMcqLoader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    FavoriteMcqObserver favoriteMcqObserver = new FavoriteMcqObserver(favoriteMcqActivity, 2);
                    loadMore.subscribe(favoriteMcqObserver);
                    favoriteMcqActivity.loadMoreSubscription = favoriteMcqObserver;
                    return;
                }
                return;
            case 1:
                List list2 = (List) obj;
                FavoriteMcqActivity favoriteMcqActivity2 = this.activity;
                // Group 1 is removed before it is repopulated, so repeated calls don't duplicate
                // entries; with an empty list the group stays removed.
                favoriteMcqActivity2.optionsMenu.removeGroup(1);
                if (!list2.isEmpty()) {
                    // The entry with item id 0 in group 1 is the subjects heading.
                    favoriteMcqActivity2.optionsMenu.add(1, 0, 0, favoriteMcqActivity2.getString(R.string.subjects));
                    Iterator it2 = list2.iterator();
                    while (it2.hasNext()) {
                        Mcq mcq2 = (Mcq) it2.next();
                        String[] strArr = {mcq2.getSubjectId()};
                        // Entries with a blank subject id or blank name are skipped; otherwise the
                        // id, parsed by parseIntOrZero, becomes the menu item id.
                        if (!AppUtils.isAnyBlank(strArr)) {
                            if (!AppUtils.isAnyBlank(mcq2.getSubjectName())) {
                                favoriteMcqActivity2.optionsMenu.add(1, AppUtils.parseIntOrZero(mcq2.getSubjectId()), 0, mcq2.getSubjectName());
                            }
                        }
                    }
                    return;
                }
                return;
            case 2:
                String str = (String) obj;
                FavoriteMcqActivity favoriteMcqActivity3 = this.activity;
                // The stored subscription is disposed before it is replaced; when this observer
                // was started from mode 0, the stored subscription is this same observer.
                DisposableSingleObserver disposable2 = favoriteMcqActivity3.loadMoreSubscription;
                if (disposable2 != null && !disposable2.isDisposed()) {
                    favoriteMcqActivity3.loadMoreSubscription.dispose();
                }
                // The received string is the sixth argument of getMcqs. The request runs on io and
                // is observed on the main thread by a mode 2 ResponseHandler, which becomes the
                // new loadMoreSubscription.
                Single request = App.getInstance().getApiService().getMcqs(0, 10, "", "", "", str, "", 0, 1, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ResponseHandler responseHandler = new ResponseHandler(this, 2);
                request.subscribe(responseHandler);
                favoriteMcqActivity3.loadMoreSubscription = responseHandler;
                return;
            case 3:
                List list3 = (List) obj;
                FavoriteMcqActivity favoriteMcqActivity4 = this.activity;
                // In a full rebuild the adapter is reset and pendingQuery is emptied, so the first
                // item with a non-empty subject name gets a header.
                favoriteMcqActivity4.adapter.reset();
                favoriteMcqActivity4.pendingQuery = "";
                Iterator it3 = list3.iterator();
                while (it3.hasNext()) {
                    Mcq mcq3 = (Mcq) it3.next();
                    if (!favoriteMcqActivity4.pendingQuery.equals(mcq3.getSubjectName())) {
                        String subjectName2 = mcq3.getSubjectName();
                        favoriteMcqActivity4.pendingQuery = subjectName2;
                        favoriteMcqActivity4.adapter.selectedItem = new Category(subjectName2);
                        FeedAdapter feedAdapter2 = favoriteMcqActivity4.adapter;
                        feedAdapter2.addItem(feedAdapter2.selectedItem);
                    }
                    favoriteMcqActivity4.adapter.addItem(mcq3);
                    if (FavoriteMcqActivity.canShowAdapterAd(favoriteMcqActivity4)) {
                        favoriteMcqActivity4.adapter.addItem(FeedAdapter.SPACER_ITEM);
                    }
                }
                if (FavoriteMcqActivity.canShowFirstAdapterAd(favoriteMcqActivity4)) {
                    favoriteMcqActivity4.adapter.addItem(FeedAdapter.SPACER_ITEM);
                }
                RecyclerView.Adapter recyclerAdapter = favoriteMcqActivity4.adapter;
                BRecyclerView bRecyclerView = ((CoordinatorRecyclerBinding) favoriteMcqActivity4.binding).listView;
                // Only the visible rows are refreshed, from firstVisibleItemPosition to
                // lastVisibleItemPosition inclusive; positions 3 to 9 notify 7 rows.
                recyclerAdapter.notifyItemRangeChanged(bRecyclerView.firstVisibleItemPosition, bRecyclerView.lastVisibleItemPosition - bRecyclerView.firstVisibleItemPosition + 1);
                // Unlike mode 0, an empty total here both clears the title and shows no_data.
                if (favoriteMcqActivity4.totalItems > 0) {
                    favoriteMcqActivity4.setToolbarTitle(favoriteMcqActivity4.totalItems + " " + favoriteMcqActivity4.getString(R.string.mcq) + " (" + favoriteMcqActivity4.title + ")");
                    return;
                }
                favoriteMcqActivity4.setToolbarTitle(null);
                favoriteMcqActivity4.adapter.showError(favoriteMcqActivity4.getString(R.string.no_data));
                return;
            default:
                Integer count = (Integer) obj;
                // In any other mode, a successful result triggers loadFavorites.
                this.activity.loadFavorites();
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        // Errors in modes 0 to 3 reach no action. The default mode shows the something_went_wrong
        // empty state, and only when the adapter has no content rows.
        switch (this.mode) {
            case 0:
            case 1:
                break;
            case 2:
            case 3:
                break;
            default:
                FavoriteMcqActivity favoriteMcqActivity = this.activity;
                FeedAdapter feedAdapter = favoriteMcqActivity.adapter;
                if (feedAdapter.otherItemCount <= 0) {
                    feedAdapter.showEmpty(favoriteMcqActivity.getString(R.string.something_went_wrong));
                    return;
                }
                return;
        }
    }

    private void discardError1(Throwable th) {
    }

    private void discardError2(Throwable th) {
    }

    private void discardError3(Throwable th) {
    }

    private void discardError4(Throwable th) {
    }
}
