/*
 * Stores each rating change in McqActivity.userRating and updates the label under the bar. The
 * label is hidden at 0 and otherwise shown with one text for each whole-star value from 1 to 5.
 */
package app.callbacks2;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valdera.quizyshow.McqActivity;

public final class McqRatingListener implements RatingBar.OnRatingBarChangeListener {

    public final McqActivity activity;

    public McqRatingListener(McqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.userRating = rating;
        ((TextView) activity.rateBinding.ratingLabel).setVisibility(rating > 0 ? View.VISIBLE : View.GONE);
        // Exact float comparisons match only whole stars. A value such as 2.5 keeps the label
        // visible with whatever text it had before.
        if (rating == 1.0F) {
            ((TextView) activity.rateBinding.ratingLabel).setText(2131821070);
        } else if (rating == 2.0F) {
            ((TextView) activity.rateBinding.ratingLabel).setText(2131820659);
        } else if (rating == 3.0F) {
            ((TextView) activity.rateBinding.ratingLabel).setText(2131820861);
        } else if (rating == 4.0F) {
            ((TextView) activity.rateBinding.ratingLabel).setText(2131821345);
        } else if (rating == 5.0F) {
            ((TextView) activity.rateBinding.ratingLabel).setText(2131820823);
        }
    }
}
