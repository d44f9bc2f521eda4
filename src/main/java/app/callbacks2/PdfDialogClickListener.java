/*
 * Handles taps in two PdfActivity dialogs, chosen by mode. In mode 0, the first item jumps the PDF
 * view to the saved last page. Any other mode submits the rating, read from the activity's zoom
 * field, and the comment from the rating dialog as a review through the API service. Input that is
 * empty or matches the stored review is skipped, and the running request is kept in
 * timerDisposable so a repeat tap replaces it.
 */
package app.callbacks2;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import databinding.PdfActivityBinding;

import com.valdera.app.App;
import com.valdera.network.pojo.BookSection;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.utils.AppUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class PdfDialogClickListener implements DialogInterface.OnClickListener {
    public final PdfActivity activity;
    public final int mode;

    public PdfDialogClickListener(PdfActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PdfActivity pdfActivity = activity;
        switch (mode) {
            // Other items do nothing, and a null currentPage also leaves the view where it is.
            case 0 -> {
                // first item: continue from the last page read
                if (which == 0) {
                    BookSection currentPage2 = pdfActivity.currentPage;
                    if (currentPage2 != null)
                        ((PdfActivityBinding) pdfActivity.binding).pdfView.jumpTo(currentPage2.getLastPageNo(), false);
                }
            }
            default -> {
                final float pdfScale = pdfActivity.zoom;
                String comment = ((AppCompatEditText) pdfActivity.ratingDialogBinding.commentEdit).getText().toString();
                // && binds before ||, so the submit is skipped when the rating is 0 or less with a
                // blank comment, or when the rating and a non-blank comment both equal the stored
                // review. For example, with a stored 4 and "Good", sending 4 and "Good" returns
                // here, while 4 with a blank comment is sent.
                if (pdfScale <= 0F && AppUtils.isAnyBlank(comment) || (pdfScale == pdfActivity.pdfInfo.getRating()) && !AppUtils.isAnyBlank(comment) && comment.equals(pdfActivity.pdfInfo.getComment())) {
                    return;
                }
                pdfActivity.progressDialog.showWithCancelable(true);
                // drop a previous submission that is still running
                Disposable previousRequest = pdfActivity.timerDisposable;
                if (previousRequest != null && !previousRequest.isDisposed()) {
                    pdfActivity.timerDisposable.dispose();
                }
                // The request runs on the io scheduler, and its result is delivered on the Android
                // main thread.
                Single apiResponseSingle = App.getInstance().getApiService()
                        .setUserPdfReview(pdfActivity.pdfInfo.getPdfId(), pdfScale, comment)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // The observer is also the Disposable stored below, which lets the next submit
                // cancel it.
                RatingSubmitObserver observer = new RatingSubmitObserver(pdfActivity, pdfScale, comment, 1);
                apiResponseSingle.subscribe(observer);
                pdfActivity.timerDisposable = observer;
            }
        }
    }
}
