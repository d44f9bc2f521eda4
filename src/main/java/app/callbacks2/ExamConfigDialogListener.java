/*
 * Handles button clicks in the exam configuration dialogs, with the action fixed by kind when the
 * listener is built. Kind 0 disposes pending requests, sends a close request (admins) or an exit
 * request (members) for the current exam group, and leaves for the home screen. Kind 1 shares the
 * exam link. Kind 2 and every other kind parse the pending action handler's input field as a
 * number and pass it to the activity as the question count or the time limit. The group request
 * reports to an ExamConfigCallback, which the activity then holds as loadDisposable so the next
 * such request can dispose it first.
 */
package app.callbacks2;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.ExamConfigActivity;
import com.valdera.utils.AppUtils;

public final class ExamConfigDialogListener implements DialogInterface.OnClickListener {
    // Selects which dialog button action this listener performs.
    public final int kind;
    public final ExamConfigActivity activity;

    public ExamConfigDialogListener(ExamConfigActivity a, int i) {
        kind = i;
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ExamConfigActivity a = activity;
        switch (kind) {
            case 0:
                // disposeRequests runs before any group request is built, independently of the
                // loadDisposable handling further down.
                a.disposeRequests();
                // Admins call closeExamGroup with callback kind 4. Members call exitExamGroup with
                // callback kind 5.
                if (BActivity.adSettings != null && BActivity.adSettings.isAdmin()) {
                    if (BActivity.adSettings != null) {
                        // An earlier load still running is disposed before the new callback
                        // replaces it in loadDisposable, so the earlier subscription is not left
                        // alive once its handle is overwritten.
                        Disposable current = a.loadDisposable;
                        if (current != null && !current.isDisposed()) {
                            a.loadDisposable.dispose();
                        }
                        Single<ApiResponse> call = App
                                .getInstance().getApiService()
                                .closeExamGroup(BActivity.adSettings.getId(),
                                        BActivity.adSettings.getKeyId(),
                                        BActivity.adSettings.getAdminId(),
                                        BActivity.userProfile.getId());
                        // Subscription and result delivery both use the io scheduler, so the
                        // callback runs on a background thread and not on the main thread.
                        Scheduler scheduler = Schedulers.io();
                        Single x = call
                                .subscribeOn(scheduler)
                                .observeOn(scheduler);
                        ExamConfigCallback callback = new ExamConfigCallback(a, 4);
                        x.subscribe(callback);
                        // The callback is kept as loadDisposable, so a later click on this button
                        // can dispose it before subscribing again.
                        a.loadDisposable = callback;
                    }
                } else {
                    if (BActivity.adSettings != null) {
                        Disposable current = a.loadDisposable;
                        if (current != null && !current.isDisposed()) {
                            a.loadDisposable.dispose();
                        }
                        Single<ApiResponse> call = App.getInstance().getApiService()
                                .exitExamGroup(BActivity.adSettings.getId(),
                                        BActivity.adSettings.getKeyId(),
                                        BActivity.adSettings.getAdminId(),
                                        BActivity.userProfile.getId());
                        Scheduler scheduler = Schedulers.io();
                        Single x = call
                                .subscribeOn(scheduler)
                                .observeOn(scheduler);
                        ExamConfigCallback callback = new ExamConfigCallback(a, 5);
                        x.subscribe(callback);
                        a.loadDisposable = callback;
                    }
                }
                // exitToHome runs right after subscribing, without waiting for the result; when
                // adSettings is null no request is sent, but the screen is still left.
                a.exitToHome();
                break;
            case 1:
                a.shareExamLink();
                break;
            case 2:
                // The field is cast to AppCompatEditText, so any other view type in inputField
                // throws ClassCastException; its text goes through AppUtils.parseIntOrZero before
                // becoming the question count.
                int questionCount = AppUtils.parseIntOrZero(((AppCompatEditText)
                        a.pendingActionHandler.inputField).getText().toString());
                a.setQuizCount(questionCount);
                break;
            // Every kind other than 0, 1 and 2 lands here, so kind 3 and any unexpected value both
            // read the same field as a time limit.
            default:
                int timeLimit = AppUtils.parseIntOrZero(((AppCompatEditText)
                        a.pendingActionHandler.inputField).getText().toString());
                a.setTimeLimit(timeLimit);
        }
    }
}
