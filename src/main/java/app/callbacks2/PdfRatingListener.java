package app.callbacks2;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valdera.quizyshow.PdfActivity;

/**
 * Rating-bar listener for the PDF rating dialog. The value stored in the activity's zoom field
 * is what PdfDialogClickListener later sends.
 */
public final class PdfRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final PdfActivity activity;

    public PdfRatingListener(PdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        PdfActivity pdfActivity = activity;
        // A rating of 0 means no rating; with a blank comment this lets the submit be skipped.
        pdfActivity.zoom = rating;
        ((TextView) pdfActivity.ratingDialogBinding.ratingLabel).setVisibility(rating > 0.0F ? View.VISIBLE : View.GONE);
        // Same labels as MainRatingListener for the same star count. Only whole values 1 to 5
        // change the text; 0 hides the label.
        if (rating == 1F) {
            ((TextView) pdfActivity.ratingDialogBinding.ratingLabel).setText(2131821070);
        } else if (rating == 2F) {
            ((TextView) pdfActivity.ratingDialogBinding.ratingLabel).setText(2131820659);
        } else if (rating == 3F) {
            ((TextView) pdfActivity.ratingDialogBinding.ratingLabel).setText(2131820861);
        } else if (rating == 4F) {
            ((TextView) pdfActivity.ratingDialogBinding.ratingLabel).setText(2131821345);
        } else if (rating == 5F) {
            ((TextView) pdfActivity.ratingDialogBinding.ratingLabel).setText(2131820823);
        }
    }
}
