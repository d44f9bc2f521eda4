/*
 * Handles item clicks for a PdfListFragment and launches an activity, storing each intent in
 * BActivity.pendingIntent first. Kind 0 treats the item as a book: position 10 or later opens the
 * full PDF list, and earlier positions open one PDF. Any other kind treats the item as a Category,
 * firing its own action and uri or opening the list for its parent.
 */
package app.mcq.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.BookItem;
import com.valdera.network.pojo.Category;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.PdfListActivity;
import com.valdera.utils.AppUtils;

import app.ads.ResultCallback;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class ResultClickListener implements ResultCallback {
    /**
     * Chooses the branch in onResult; every value other than 0 uses the category branch.
     */
    public final int kind;
    public final PdfListFragment host;

    public ResultClickListener(PdfListFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onResult(int adapterPosition, Object dataObject) {
        switch (this.kind) {
            case 0:
                final BookItem pdfItem = (BookItem) dataObject;
                final PdfListFragment pdfListFragment = this.host;
                // Positions 0 through 9 open one PDF by its id; position 10 or later opens the
                // list with parentId "-1".
                if (adapterPosition >= 10) {
                    (BActivity.pendingIntent = new Intent(pdfListFragment.getContext(), PdfListActivity.class))
                            .putExtra("parentId", "-1");
                    pdfListFragment.startActivity(BActivity.pendingIntent);
                    break;
                } else {
                    (BActivity.pendingIntent = new Intent(pdfListFragment.getContext(), PdfActivity.class))
                            .putExtra("pdfId", pdfItem.getPdfId());
                    pdfListFragment.startActivity(BActivity.pendingIntent);
                    break;
                }
            default:
                final Category itemOne = (Category) dataObject;
                final PdfListFragment host = this.host;
                // Both the action and the uri must be non-blank for the category's own intent to
                // be used.
                if (!AppUtils.isAnyBlank(itemOne.getAction(), itemOne.getUri())) {
                    BActivity.pendingIntent = new Intent(itemOne.getAction(), Uri.parse(itemOne.getUri()));
                    try {
                        host.startActivity(BActivity.pendingIntent);
                    } catch (ActivityNotFoundException e) {
                        // When no activity handles the intent, the method returns before the
                        // ParentTask job is started.
                        return;
                    }
                    if (host.pendingSubscriber != null && !host.pendingSubscriber.isDisposed()) {
                        host.pendingSubscriber.dispose();
                    }
                    // Any earlier pending job is disposed first; ParentTask mode 2 both runs and
                    // delivers on the io scheduler, and ParentSubscriber mode 6 receives it.
                    Single pendingSetup = Single.fromCallable(new ParentTask(host, 2))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io());
                    ParentSubscriber subscriber = new ParentSubscriber(host, 6);
                    pendingSetup.subscribe(subscriber);
                    host.pendingSubscriber = subscriber;
                    break;
                } else {
                    // A category without a usable action and uri opens the PDF list filtered by
                    // its parent id.
                    BActivity.pendingIntent = new Intent(host.getContext(), PdfListActivity.class);
                    BActivity.pendingIntent.putExtra("parentId", itemOne.getParentId());
                    host.startActivity(BActivity.pendingIntent);
                    break;
                }
        }
    }
}
