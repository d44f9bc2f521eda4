/*
 * Receives the server reply to a rating submission from McqActivity when type is 0 or PdfActivity
 * for any other type. When a_2.w returns true, the rating and comment kept by the constructor are
 * saved on the screen's info object and in the matching local table row, and a success toast
 * appears. Otherwise handleStatusResult deals with the reply. On error the progress dialog is
 * dismissed and showError reports the cause.
 */
package app.callbacks2;

import android.content.ContentValues;

import app.util.AppHelper;
import toast.ToastHelper;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.PdfActivity;
import com.google.android.gms.measurement.internal.a_2;

import io.reactivex.observers.DisposableSingleObserver;

public final class RatingSubmitObserver extends DisposableSingleObserver {

    public final int type;
    public final BActivity activity;
    /**
     * The submitted values are kept here because they are what gets stored, not anything read from
     * the response.
     */
    public final float rating;
    public final String comment;

    public RatingSubmitObserver(BActivity activity, float rating, String comment, int type) {
        super();
        this.type = type;
        this.activity = activity;
        this.rating = rating;
        this.comment = comment;
    }

    @Override
    public void onSuccess(Object object) {
        ApiResponse response = (ApiResponse) object;
        switch (type){
            case 0:
                McqActivity mcqActivity = (McqActivity) activity;
                if (a_2.w(mcqActivity.progressDialog, response)) {
                    mcqActivity.subjectInfo.setRating(rating);
                    mcqActivity.subjectInfo.setComment(comment);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("rating", rating);
                    // The comment is read back from subjectInfo after setComment, so it holds the
                    // value just set.
                    contentValues.put("comment", mcqActivity.subjectInfo.getComment());
                    // Only the row whose id matches the subject's id changes; if no row matches,
                    // the local table is left as it was.
                    AppHelper.getDatabase().update("tbl_sbj_mcq", contentValues, "id=?", new String[]{mcqActivity.subjectInfo.getId()});
                    ToastHelper.show(mcqActivity, 2131231100, 1, mcqActivity.getString(2131821299));
                } else {
                    BActivity.handleStatusResult(mcqActivity, response);
                }
                break;
            default:
                PdfActivity pdfActivity = (PdfActivity) activity;
                if (a_2.w(pdfActivity.progressDialog, response)) {
                    pdfActivity.pdfInfo.setRating(rating);
                    pdfActivity.pdfInfo.setComment(comment);
                    ContentValues pdfValues = new ContentValues();
                    pdfValues.put("rating", rating);
                    pdfValues.put("comment", pdfActivity.pdfInfo.getComment());
                    // Same update as the MCQ branch, against tbl_pdf keyed by the PDF's id.
                    AppHelper.getDatabase().update("tbl_pdf", pdfValues, "id=?", new String[]{pdfActivity.pdfInfo.getId()});
                    ToastHelper.show(pdfActivity, 2131231100, 1, pdfActivity.getString(2131821299));
                } else {
                    BActivity.handleStatusResult(pdfActivity, response);
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        switch (type){
            case 0:
                McqActivity mcqActivity = (McqActivity) activity;
                // progressDialog is dismissed without a null check, so the screen must have
                // created it before submitting.
                mcqActivity.progressDialog.dismiss();
                mcqActivity.showError(null, e);
                break;
            default:
                PdfActivity pdfActivity = (PdfActivity) activity;
                pdfActivity.progressDialog.dismiss();
                pdfActivity.showError(null, e);
                break;
        }
    }
}
