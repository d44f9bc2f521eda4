/*
 * Handles the positive button of two MainActivity dialogs, chosen by mode. Mode 0 passes the name
 * field to MainActivity.checkUsername unless it contains a set string, matched without regard to
 * case. Any other mode sends the feedback text and the rating held in locationDistance to the API,
 * replacing any request still pending.
 */
package app.callbacks2;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.MainActivity;
import com.valdera.utils.AppUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class SearchDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int mode;
    public final AppCompatEditText text;

    public SearchDialogListener(MainActivity activity, AppCompatEditText text, int i) {
        this.activity = activity;
        this.text = text;
        this.mode = i;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        AppCompatEditText appCompatEditText = this.text;
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Lowercasing both strings makes the match case-insensitive; a name that contains
                // the string just closes the dialog without a check.
                if (appCompatEditText.getText().toString().toLowerCase().indexOf(mainActivity.getString(2131820621).toLowerCase()) == -1) {
                    MainActivity.checkUsername(mainActivity, appCompatEditText.getText().toString());
                    return;
                }
                return;
            default:
                String message = appCompatEditText.getText().toString();
                float ratingValue = mainActivity.locationDistance;
                // For example, rating 0 with empty text returns at once, while rating 3 with empty
                // text continues.
                if (AppUtils.isAnyBlank(new String[]{message}) && ratingValue <= 0.0f) {
                    return;
                }
                // Only send when the rating or the message differs from what is stored
                if (ratingValue != BActivity.userProfile.getRating() || AppUtils.isAnyBlank(new String[]{message}) || !message.equals(BActivity.userProfile.getMessage())) {
                    mainActivity.loadingDialog.showWithCancelable(true);
                    // Any earlier request still running is disposed, so only the newest response
                    // reaches a MainResultCallback.
                    Disposable disposable = mainActivity.pendingRequest;
                    if (disposable != null && !disposable.isDisposed()) {
                        mainActivity.pendingRequest.dispose();
                    }

                    Single<ApiResponse> observable = App.getInstance().getApiService().setUserFeedback(message, ratingValue);
                    FeedbackResultConsumer consumer = new FeedbackResultConsumer(mainActivity, message, ratingValue);
                    // doOnSuccess runs FeedbackResultConsumer on the response before the callback
                    // sees it. subscribeOn puts the call on the io scheduler, and observeOn
                    // delivers the result on the main thread.
                    Single scheduled = observable.doOnSuccess(consumer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

                    MainResultCallback callback = new MainResultCallback(mainActivity, 3);
                    scheduled.subscribe(callback);
                    // The callback is kept as pendingRequest so a later send, or
                    // CancelDialogListener mode 5, can dispose it.
                    mainActivity.pendingRequest = callback;
                    return;
                }
                return;
        }
    }
}
