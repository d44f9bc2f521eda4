/*
 * Handles a dialog button press. Modes 0 and 1 open the app settings for the activity of the
 * LocationPermissionListener passed as data. Any other mode submits the rating and comment entered
 * in McqActivity's rating dialog.
 */
package app.callbacks2;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import com.valdera.app.App;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.utils.AppUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class RatingDialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final Object data;

    public RatingDialogListener(Object data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                MainActivity.openAppSettings(((LocationPermissionListener) data).activity);
                break;
            }
            case 1: {
                MainActivity.openAppSettings(((LocationPermissionListener) data).activity);
                break;
            }
            default: {
                McqActivity activity = (McqActivity) data;
                float rating = activity.userRating;
                String comment = ((AppCompatEditText) activity.rateBinding.commentInput).getText().toString();
                // Nothing is sent when the rating is zero or less and the comment is blank, or
                // when the rating equals the stored rating and a non-blank comment equals the
                // stored comment. For example, rating 4 with comment good, against a stored 4 and
                // good, is skipped, while rating 4 with a blank comment is sent.
                if (!(rating <= 0 && AppUtils.isAnyBlank(comment)) && (rating != activity.subject.getRating() || AppUtils.isAnyBlank(comment) || !comment.equals(activity.subject.getComment()))) {
                    // The loading dialog appears before the request starts.
                    activity.loadingDialog.showWithCancelable(true);
                    // An earlier review request is disposed, so only the latest submission reports
                    // back.
                    Disposable pendingRequest = activity.requestDisposable;
                    if (pendingRequest != null && !pendingRequest.isDisposed()) {
                        activity.requestDisposable.dispose();
                    }
                    Single ratingRequest = App.getInstance().getApiService()
                        .setUserSubjectMcqReview(activity.subject.getSubjectId(), rating, comment)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                    RatingSubmitObserver requestObserver = new RatingSubmitObserver(
                        activity, rating, 
                        comment, 0
                    );
                    ratingRequest.subscribe(requestObserver);
                    // The observer is stored as the activity's request so that a later submission
                    // can dispose it.
                    activity.requestDisposable = requestObserver;
                }
                break;
            }
        }
    }
}
