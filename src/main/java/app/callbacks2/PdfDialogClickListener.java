package app.callbacks2;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import app.binding.PdfBinding;

import com.valdera.app.App;
import com.valdera.network.pojo.BookSection;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.utils.AppUtils;

/**
 * Handles two dialogs on the PDF screen, picked by mode. Mode 0 resumes reading; any other value
 * submits the rating and the comment.
 */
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
            case 0 -> {
                // first item: continue from the last page read
                if (which == 0) {
                    BookSection currentPage2 = pdfActivity.currentPage;
                    // With no current section there is no page to jump to, so the dialog just
                    // closes.
                    if (currentPage2 != null)
                        ((PdfBinding) pdfActivity.binding).pdfView.jumpTo(currentPage2.getLastPageNo(), false);
                }
            }
            default -> {
                final float pdfScale = pdfActivity.pdfScale;
                String comment = ((AppCompatEditText) pdfActivity.ratingDialogBinding.commentEdit).getText().toString();
                // Skips an empty submit (no stars and a blank comment) and an unchanged one. For
                // example, 4 stars against a stored 4 with the same non-blank comment returns
                // here. An unchanged rating with a blank comment is still sent.
                if (pdfScale <= 0F && AppUtils.isAnyBlank(comment) || (pdfScale == pdfActivity.pdfInfo.getRating()) && !AppUtils.isAnyBlank(comment) && comment.equals(pdfActivity.pdfInfo.getComment())) {
                    return;
                }
                pdfActivity.progressDialog.setLoading(true);
                // drop a previous submission that is still running
                C5.b_2 previousRequest = pdfActivity.timerDisposable;
                if (previousRequest != null && !previousRequest.c()) {
                    pdfActivity.timerDisposable.b();
                }
                A5.k_2 apiResponseSingle = App.getInstance().getApiService()
                        .submitPdfRating(pdfActivity.pdfInfo.getPdfId(), pdfScale, comment)
                        .e(S5.f_2.b)
                        .a(B5.b_2.a());
                RatingSubmitObserver observer = new RatingSubmitObserver(pdfActivity, pdfScale, comment, 1);
                apiResponseSingle.c(observer);
                // Kept so the next submit can cancel this request while it is still running.
                pdfActivity.timerDisposable = observer;
            }
        }
    }
}
