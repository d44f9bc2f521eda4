/*
 * Receives an ApiResponse and, only when its status is true, writes the held message and rating
 * into the shared BActivity.userProfile and then calls saveProfileToPrefs on the activity.
 */
package app.callbacks2;

import io.reactivex.functions.Consumer;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.MainActivity;
import com.valdera.network.pojo.ApiResponse;

public final class FeedbackResultConsumer implements Consumer<Object> {

    public final MainActivity activity;
    public final String message;
    public final float rating;

    public FeedbackResultConsumer(MainActivity activity, String message, float rating) {
        this.activity = activity;
        this.message = message;
        this.rating = rating;
    }

    @Override
    public final void accept(Object value) {
        // The cast throws ClassCastException if the upstream emits anything other than an
        // ApiResponse.
        ApiResponse response = (ApiResponse) value;
        boolean visible = MainActivity.mainVisible;
        BActivity activity = this.activity;
        activity.getClass();
        if (response.getStatus()) {
            BActivity.userProfile.setMessage(message);
            BActivity.userProfile.setRating(rating);
            activity.saveProfileToPrefs();
        }
    }
}
