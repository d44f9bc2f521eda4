/*
 * Rating-bar callback for MainActivity that shows or hides a text label and picks its text from a
 * string resource for each whole star value.
 */
package app.callbacks2;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valdera.quizyshow.MainActivity;

/**
 * Stores the chosen rating in MainActivity.locationDistance, whether or not the user made the change,
 * and shows a label for it.
 */
public final class MainRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final MainActivity mainActivity;
    public final TextView ratingLabel;

    public MainRatingListener(MainActivity mainActivity, TextView ratingLabel) {
        this.mainActivity = mainActivity;
        this.ratingLabel = ratingLabel;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        mainActivity.locationDistance = rating;
        TextView ratingTextDisplay = ratingLabel;
        // Zero or less hides the label. Only the exact values 1 to 5 change its text, so a half
        // step such as 2.5 leaves the label visible but still showing its previous text.
        ratingTextDisplay.setVisibility(rating > 0.0F ? View.VISIBLE : View.GONE);
        if (rating == 1F) {
            ratingTextDisplay.setText(2131821070);
        } else if (rating == 2F) {
            ratingTextDisplay.setText(2131820659);
        } else if (rating == 3F) {
            ratingTextDisplay.setText(2131820861);
        } else if (rating == 4F) {
            ratingTextDisplay.setText(2131821345);
        } else if (rating == 5F) {
            ratingTextDisplay.setText(2131820823);
        }
    }
}
