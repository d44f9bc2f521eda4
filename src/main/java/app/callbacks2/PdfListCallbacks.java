/*
 * Handles PDF list screen events: swipe refresh, retry, and item results. actionId decides what an
 * onResult object is: 1 means a CategoryItem group tab, and any other value a BookItem. A book
 * with both an action and a URI opens through that intent and logs the view on an io thread, with
 * the observer kept as spareLoad. Other books open PdfActivity by pdfId. Picking a different group
 * moves the highlight, stores its id and reloads.
 */
package app.callbacks2;

import android.content.Intent;
import android.net.Uri;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.BookItem;
import com.valdera.network.pojo.CategoryItem;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.PdfListActivity;
import com.valdera.utils.AppUtils;

import app.ads.ResultCallback;
import app.ads.RetryCallback;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public final class PdfListCallbacks implements OnRefreshListener, ResultCallback, RetryCallback {

    public final PdfListActivity activity;

    public final int actionId;

    public PdfListCallbacks(PdfListActivity movedActivity, int actionId) {
        this.actionId = actionId;
        this.activity = movedActivity;
    }

    @Override
    public final void retry() {
        activity.loadRemoteItems();
    }

    @Override
    public final void onResult(int position, Object object) {
        // item is clicked
        PdfListActivity activity2 = this.activity;
        int actionId = this.actionId;
        switch(actionId) {
        default:
            var pdfItem = (BookItem) object;
            if (!AppUtils.isAnyBlank(pdfItem.getAction(), pdfItem.getUri())) {
                activity2.startActivity(BActivity.pendingIntent = new Intent(pdfItem.getAction(), Uri.parse(pdfItem.getUri())));
                // track pdf selection
                if (activity2.spareLoad != null && !activity2.spareLoad.isDisposed()) {
                    activity2.spareLoad.dispose();
                }
                // Runs PdfListDataTask case 2, which logs the view and needs
                // pdfAdapter.currentItem to be set.
                Single request = Single.fromCallable(new PdfListDataTask(activity, 2)).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
                PdfListObserver observer = new PdfListObserver(activity2, 5);
                request.subscribe(observer);
                activity2.spareLoad = observer;
            } else {
                var pdfIntent = new Intent(activity2, PdfActivity.class);
                pdfIntent.putExtra("pdfId", pdfItem.getPdfId());
                activity2.startActivity(pdfIntent);
            }
            return;
        case 1:
            var cat = (CategoryItem) object;
            // Tapping the group that is already selected does nothing.
            if (activity2.groupAdapter.getSelectedIndex() != position) {
                // reset pagination
                if (!activity2.autoLoad) {
                    activity2.appBarLayout.setExpanded(true, true);
                }
                // update view
                int lastIndex = activity2.groupAdapter.getSelectedIndex();
                activity2.groupAdapter.selectedIndex = position;
                activity2.groupAdapter.notifyItemChanged(position);
                activity2.groupAdapter.notifyItemChanged(lastIndex);
                // store selected index
                if (activity2.groupAdapter.getSelectedIndex() > -1) {
                    // position indexes getGroupList directly, so the list must line up with the
                    // adapter. A non-numeric id becomes 0, and the leading "-1" group stays -1.
                    activity2.groupId = AppUtils.parseIntOrZero(activity2.currentCategory.getGroupList().get(position).getGroupId());
                }
                // load group items
                activity2.onAdsRefresh();
            }
        }
    }

    @Override
    public final void onRefresh() {
        activity.refreshAds();
    }
}
