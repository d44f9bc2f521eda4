/*
 * Applies the results of note loads to NoteMcqActivity's adapter, with type choosing the step.
 * Type 0 appends a page of notes and may start a sync: it runs NoteMcqLoader type 3 for the noted
 * question ids. That result arrives here as type 1, which requests the matching questions from the
 * server. Type 2 rebuilds the list after a reload, type 3 fetches notes again, and any other type
 * fills the subject filter menu. Each new load replaces the previous one through the activity's
 * loadSubscription.
 */
package app.callbacks2;

import app.model.Category;
import app.ads.FeedAdapter;
import app.binding.CoordinatorRecyclerBinding;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.comp.BRecyclerView;
import com.valdera.network.pojo.Mcq;
import com.valdera.quizyshow.NoteMcqActivity;
import com.valdera.utils.AppUtils;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public final class NoteMcqResultCallback extends DisposableSingleObserver {

    public final NoteMcqActivity activity;
    // Selects which result this callback handles
    public final int type;

    public NoteMcqResultCallback(NoteMcqActivity noteMcqActivity, int i) {
        super();
        this.type = i;
        this.activity = noteMcqActivity;
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (this.type) {
            // Errors for types 0 and 1 are ignored, leaving the adapter as it is.
            case 0:
            case 1:
                break;
            case 2:
                // The error message replaces the list only when no rows are shown, so a failed
                // reload keeps rows already on screen.
                if (this.activity.noteAdapter.otherItemCount <= 0) {
                    this.activity.noteAdapter.showError(this.activity.getString(2131821276));
                }
                break;
            case 3:
                // Type 3 failures show the empty state with the same string, again only when the
                // list holds nothing.
                if (this.activity.noteAdapter.otherItemCount <= 0) {
                    this.activity.noteAdapter.showEmpty(this.activity.getString(2131821276));
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                List list = (List) obj;
                this.activity.noteAdapter.removeFooter();
                // offset advances by the page size so the next query starts after these rows, and
                // pageIndex records where the new rows begin for the change notification.
                this.activity.offset = this.activity.offset + list.size();
                this.activity.pageIndex = this.activity.noteAdapter.items.size();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Mcq mcq = (Mcq) it.next();
                    // pendingQuery holds the last subject name added, so a Category header goes in
                    // each time the name changes; subjects A, A, B give header A, two rows, header
                    // B, one row.
                    if (!this.activity.pendingQuery.equals(mcq.getSubjectName())) {
                        this.activity.pendingQuery = mcq.getSubjectName();
                        this.activity.noteAdapter.selectedItem = new Category(this.activity.pendingQuery);
                        this.activity.noteAdapter.addItem(this.activity.noteAdapter.selectedItem);
                    }
                    this.activity.noteAdapter.addItem(mcq);
                    // A spacer follows a row whenever shouldShowAdapterAd holds, and one more
                    // closes the page when shouldShowFirstAdapterAd holds.
                    if (NoteMcqActivity.shouldShowAdapterAd(this.activity)) {
                        this.activity.noteAdapter.addItem(FeedAdapter.SPACER_ITEM);
                    }
                }
                if (NoteMcqActivity.shouldShowFirstAdapterAd(this.activity)) {
                    this.activity.noteAdapter.addItem(FeedAdapter.SPACER_ITEM);
                }
                this.activity.noteAdapter.notifyItemRangeChanged(this.activity.pageIndex, this.activity.noteAdapter.rangeCount);
                this.activity.loadSubjects();
                if (this.activity.totalCount > 0) {
                    NoteMcqActivity noteMcqActivity2 = this.activity;
                    noteMcqActivity2.setToolbarTitle(noteMcqActivity2.totalCount + " " + this.activity.getString(2131821174) + " (" + this.activity.screenTitle + ")");
                }
                // When the profile's note count is not above the local count and no rows are
                // shown, a message is shown and the title is cleared.
                if (BActivity.userProfile.getMyNoteMcqCount() <= this.activity.pageNumber && this.activity.noteAdapter.otherItemCount <= 0) {
                    this.activity.noteAdapter.showError(this.activity.getString(2131821062));
                    this.activity.setToolbarTitle(null);
                    return;
                }
                if (this.activity.noteAdapter.otherItemCount > 0) {
                    this.activity.enableToolbarScroll();
                }
                // A profile count above the local count starts the sync chain, disposing any
                // running load first.
                if (BActivity.userProfile.getMyNoteMcqCount() > this.activity.pageNumber) {
                    this.activity.noteAdapter.showLoading();
                    if (this.activity.loadSubscription != null && !this.activity.loadSubscription.isDisposed()) {
                        this.activity.loadSubscription.dispose();
                    }
                    Single single = Single.fromCallable(new NoteMcqLoader(this.activity, 3)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    NoteMcqResultCallback callback = new NoteMcqResultCallback(this.activity, 1);
                    single.subscribe(callback);
                    this.activity.loadSubscription = callback;
                }
                return;
            case 1:
                // str holds the comma-joined ids from NoteMcqLoader type 3, and it is passed to
                // getMcqs along with the pending tag.
                String str = (String) obj;
                if (this.activity.loadSubscription != null && !this.activity.loadSubscription.isDisposed()) {
                    this.activity.loadSubscription.dispose();
                }
                Single request = App.getInstance().getApiService().getMcqs(0, 10, this.activity.noteAdapter.pendingTag, "", "", str, "", 0, 0, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // The response goes to ResponseHandler type 9, and the handler becomes
                // loadSubscription so that a later load can dispose it.
                ResponseHandler handler = new ResponseHandler(this, 9);
                request.subscribe(handler);
                this.activity.loadSubscription = handler;
                return;
            case 2:
                List list3 = (List) obj;
                // The adapter is reset and pendingQuery cleared first, so the rebuilt list gets a
                // header before its first subject.
                this.activity.noteAdapter.reset();
                this.activity.pendingQuery = "";
                Iterator it3 = list3.iterator();
                while (it3.hasNext()) {
                    Mcq mcq3 = (Mcq) it3.next();
                    if (!this.activity.pendingQuery.equals(mcq3.getSubjectName())) {
                        this.activity.pendingQuery = mcq3.getSubjectName();
                        this.activity.noteAdapter.selectedItem = new Category(this.activity.pendingQuery);
                        this.activity.noteAdapter.addItem(this.activity.noteAdapter.selectedItem);
                    }
                    this.activity.noteAdapter.addItem(mcq3);
                    if (NoteMcqActivity.shouldShowAdapterAd(this.activity)) {
                        this.activity.noteAdapter.addItem(FeedAdapter.SPACER_ITEM);
                    }
                }
                if (NoteMcqActivity.shouldShowFirstAdapterAd(this.activity)) {
                    this.activity.noteAdapter.addItem(FeedAdapter.SPACER_ITEM);
                }
                BRecyclerView recyclerView = ((CoordinatorRecyclerBinding) this.activity.binding).listView;
                // Only the visible range is notified, sized last minus first plus one; with rows 3
                // to 7 visible, a count of 5 starting at 3 is rebound.
                this.activity.noteAdapter.notifyItemRangeChanged(recyclerView.firstVisibleItemPosition, recyclerView.lastVisibleItemPosition - recyclerView.firstVisibleItemPosition + 1);
                // A zero total after the reload clears the title and shows the message instead of
                // the list.
                if (this.activity.totalCount > 0) {
                    this.activity.setToolbarTitle(this.activity.totalCount + " " + this.activity.getString(2131821174) + " (" + this.activity.screenTitle + ")");
                } else {
                    this.activity.setToolbarTitle(null);
                    this.activity.noteAdapter.showError(this.activity.getString(2131821062));
                }
                return;
            case 3:
                Integer num = (Integer) obj;
                this.activity.fetchNotes();
                return;
            default:
                List list2 = (List) obj;
                // Group 1 is removed first so repeated loads do not stack entries. The first entry
                // gets id 0, and each subject with a non-blank id and name is added under its
                // parsed id.
                this.activity.optionsMenu.removeGroup(1);
                if (!list2.isEmpty()) {
                    this.activity.optionsMenu.add(1, 0, 0, this.activity.getString(2131820613));
                    Iterator it2 = list2.iterator();
                    while (it2.hasNext()) {
                        Mcq mcq2 = (Mcq) it2.next();
                        if (!AppUtils.isAnyBlank(new String[]{mcq2.getSubjectId()}) && !AppUtils.isAnyBlank(mcq2.getSubjectName())) {
                            this.activity.optionsMenu.add(1, AppUtils.parseIntOrZero(mcq2.getSubjectId()), 0, mcq2.getSubjectName());
                        }
                    }
                }
                return;
        }
    }
}
