/*
 * Handles the results of the exam-config screen's network calls as an RxJava single observer, with
 * a mode number chosen at construction that picks one branch in onError and one in onSuccess. The
 * group-loading modes (0, 6, 8, 9 and any unlisted value) hide the loading view and store the
 * returned exam group in the static BActivity.adSettings. They then redraw the exam view, start
 * the countdown and pass the response to BActivity.handleStatusResult. Mode 3 reads that stored
 * group when it builds the ExamActivity launch intent, so a group load has to finish first for the
 * challenge id to be sent. Modes 2 and 7 cover saving and adding subjects, and modes 4 and 5 only
 * dispose the activity's loadDisposable.
 */
package app.callbacks2;

import android.content.Intent;

import bindings.ExamConfigBinding;
import io.reactivex.observers.DisposableSingleObserver;
import toast.ToastHelper;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.ExamActivity;
import com.valdera.quizyshow.ExamConfigActivity;
import com.valdera.quizyshow.R;

import java.io.IOException;

public final class ExamConfigCallback extends DisposableSingleObserver {
    /**
     * Read only by the two switches. Values 0 to 9 have their own branches, and any other value
     * takes the default branch, which behaves like mode 0 in both methods.
     */
    public final int mode;
    public final ExamConfigActivity activity;

    public ExamConfigCallback(ExamConfigActivity activity, int i) {
        super();
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        ExamConfigActivity activity = this.activity;
        // Most modes report failure through showError with no message and the throwable. Modes 2
        // and 7 use showLoadError instead, and modes 3, 4 and 5 have their own handling.
        switch (this.mode) {
            case 0:
                int i = ExamConfigActivity.ZERO_CODE;
                activity.showError(null, e);
                return;

            case 1:
                int i2 = ExamConfigActivity.ZERO_CODE;
                activity.showError(null, e);
                return;

            case 2:
                // A failed subject save is reported, and then the group info is fetched again so
                // the screen is redrawn from the server's state.
                activity.showLoadError(e);
                activity.fetchGroupInfo();
                return;

            case 3:
                // The button shows a no-connection label for IOException and a generic one
                // otherwise. UiTaskRunnable case 1 runs after 1000 ms. If updating the button
                // throws, showError is used instead.
                try {
                    ((ExamConfigBinding) activity.binding).button.setBackgroundResource(2131100237);
                    ((ExamConfigBinding) activity.binding).button.setText(e instanceof IOException ?
                            activity.getString(R.string.label_no_data_connection) : activity.getString(R.string.label_error));
                    activity.getMainHandler().postDelayed(new UiTaskRunnable(this, 1), 1000L);
                    return;
                } catch (Exception e2) {
                    int i3 = ExamConfigActivity.ZERO_CODE;
                    activity.showError(null, e);
                    return;
                }

            case 4:
                // Modes 4 and 5 call loadDisposable.dispose() on both error and success, whatever the
                // response holds.
                activity.loadDisposable.dispose();
                return;

            case 5:
                activity.loadDisposable.dispose();
                return;

            case 6:
                int i4 = ExamConfigActivity.ZERO_CODE;
                activity.showError(null, e);
                return;

            case 7:
                activity.showLoadError(e);
                return;

            case 8:
                int i5 = ExamConfigActivity.ZERO_CODE;
                activity.showError(null, e);
                return;

            case 9:
                int i6 = ExamConfigActivity.ZERO_CODE;
                activity.showError(null, e);
                return;

            default:
                int i7 = ExamConfigActivity.ZERO_CODE;
                activity.showError(null, e);
        }
    }

    @Override
    public void onSuccess(Object singleValue) {
        ExamConfigActivity activity = this.activity;
        // Each branch casts the value to ApiResponse, so a single that emits any other type fails
        // here with ClassCastException.
        switch (this.mode) {
            case 0:
                ApiResponse checkResponse = (ApiResponse) singleValue;
                int i = ExamConfigActivity.ZERO_CODE;
                // The loading view is hidden before the status is checked, so it clears on both
                // the success and the failure path.
                activity.hideLoadingView();
                if (checkResponse.getStatus()) {
                    // Stored in a static field so that mode 3 can later read the challenge id from
                    // it.
                    BActivity.adSettings = checkResponse.getExamGroup();
                    ExamConfigActivity.updateExamView(activity);
                    ExamConfigActivity.startCountdown(activity);
                } else {
                    // The label is picked from the status code. For example, code 15 shows
                    // label_need_more_coins, and code 3 or any other value shows label_error.
                    activity.showError(checkResponse.getStatusCode() == 15 ? activity.getString(R.string.label_need_more_coins) : activity.getString(R.string.label_error), null);
                }
                // Runs after the view update on both outcomes, so any handling of the status code
                // comes after the screen has changed.
                BActivity.handleStatusResult(activity, checkResponse);
                return;

            case 1:
                ApiResponse checkResponse2 = (ApiResponse) singleValue;
                // Mode 1 drops the result when the binding is null or the activity is finishing,
                // so no views are touched once the screen is gone. The other load modes make no
                // such check.
                if (activity.binding != null) {
                    if (activity.finishing) {
                        return;
                    }
                    int i2 = ExamConfigActivity.ZERO_CODE;
                    activity.hideLoadingView();
                    if (checkResponse2.getStatus()) {
                        BActivity.adSettings = checkResponse2.getExamGroup();
                        ExamConfigActivity.updateExamView(activity);
                        ExamTimerObserver disposable = activity.timerDisposable;
                        // The countdown restarts only when timerDisposable is non-null and already
                        // disposed.
                        if (disposable != null && disposable.isDisposed()) {
                            ExamConfigActivity.startCountdown(activity);
                        }
                    } else {
                        activity.showError(checkResponse2.getStatusCode() == 15 ? activity.getString(R.string.label_need_more_coins) : activity.getString(R.string.label_error), null);
                    }
                    BActivity.handleStatusResult(activity, checkResponse2);
                    return;
                }
                return;

            case 2:
                // A successful save clears subjectSaving. A failed one leaves the flag as it was,
                // reports the error and reloads the group.
                if (((ApiResponse) singleValue).getStatus()) {
                    activity.subjectSaving = false;
                    return;
                } else {
                    activity.showLoadError(null);
                    activity.fetchGroupInfo();
                    return;
                }

            case 3:
                ApiResponse checkResponse3 = (ApiResponse) singleValue;
                // A false status marks the button as failed and posts ExamConfigRunnable mode 1
                // with the response after 1000 ms. If the binding access throws, a generic error
                // message is shown and nothing is posted.
                if (!checkResponse3.getStatus()) {
                    try {
                        ((ExamConfigBinding) activity.binding).button.setBackgroundResource(2131100237);
                        ((ExamConfigBinding) activity.binding).button.setText(activity.getString(R.string.label_error));
                        activity.getMainHandler().postDelayed(new ExamConfigRunnable(this, checkResponse3, 1), 1000L);
                        return;
                    } catch (Exception e) {
                        activity.showError(activity.getString(R.string.label_error), null);
                        return;
                    }
                }
                // A true status with no exam gets the same failed button and posts
                // ExamConfigRunnable mode 0 instead. This path has no try/catch.
                if (checkResponse3.getExam() == null) {
                    ((ExamConfigBinding) activity.binding).button.setBackgroundResource(2131100237);
                    ((ExamConfigBinding) activity.binding).button.setText(activity.getString(R.string.label_error));
                    activity.getMainHandler().postDelayed(new ExamConfigRunnable(this, checkResponse3, 0), 1000L);
                    return;
                }
                ((ExamConfigBinding) activity.binding).button.setBackgroundResource(2131099990);
                ((ExamConfigBinding) activity.binding).button.setText(activity.getString(R.string.label_in_progress_message));
                // The launch intent is kept in the static BActivity.pendingIntent and filled from
                // the returned exam's id, key id, admin id, language id and group id.
                BActivity.pendingIntent = new Intent(activity, ExamActivity.class);
                BActivity.pendingIntent.putExtra("examId", checkResponse3.getExam().getId());
                BActivity.pendingIntent.putExtra("examKeyId", checkResponse3.getExam().getKeyId());
                BActivity.pendingIntent.putExtra("examAdminId", checkResponse3.getExam().getAdminId());
                BActivity.pendingIntent.putExtra("examLangId", checkResponse3.getExam().getLangId());
                BActivity.pendingIntent.putExtra("examGroupId", checkResponse3.getExam().getGroupId());
                // examChallengeId is sent only when a previous group load has set adSettings.
                // Otherwise ExamActivity gets no challenge extra.
                if (BActivity.adSettings != null) {
                    BActivity.pendingIntent.putExtra("examChallengeId", BActivity.adSettings.getChallengeId());
                }
                activity.startActivity(BActivity.pendingIntent);
                // The config screen finishes right after starting the exam, so it does not remain
                // behind it.
                activity.finish();
                return;

            case 4:
                ApiResponse response = (ApiResponse) singleValue;
                activity.loadDisposable.dispose();
                return;

            case 5:
                ApiResponse response2 = (ApiResponse) singleValue;
                activity.loadDisposable.dispose();
                return;

            case 6:
                ApiResponse checkResponse4 = (ApiResponse) singleValue;
                int i3 = ExamConfigActivity.ZERO_CODE;
                activity.hideLoadingView();
                if (checkResponse4.getStatus()) {
                    BActivity.adSettings = checkResponse4.getExamGroup();
                    ExamConfigActivity.updateExamView(activity);
                    ExamConfigActivity.startCountdown(activity);
                    // Only mode 6, and only on success, also posts UiTaskRunnable mode 2 after
                    // 1000 ms, and only when the profile's canShowInviteFriendsDialog returns
                    // true.
                    if (BActivity.userProfile.canShowInviteFriendsDialog()) {
                        activity.getMainHandler().postDelayed(new UiTaskRunnable(this, 2), 1000L);
                    }
                } else {
                    activity.showError(checkResponse4.getStatusCode() == 15 ? activity.getString(R.string.label_need_more_coins) : activity.getString(R.string.label_error), null);
                }
                BActivity.handleStatusResult(activity, checkResponse4);
                return;

            case 7:
                // On success a toast is shown and the group is refetched to show the new subject.
                // A false status is ignored with no message.
                if (((ApiResponse) singleValue).getStatus()) {
                    ToastHelper.show(activity, R.drawable.ic_toast_success, 1, activity.getString(R.string.label_subject_added));
                    int i4 = ExamConfigActivity.ZERO_CODE;
                    activity.fetchGroupInfo();
                    return;
                }
                return;

            case 8:
                ApiResponse checkResponse5 = (ApiResponse) singleValue;
                int i5 = ExamConfigActivity.ZERO_CODE;
                activity.hideLoadingView();
                if (checkResponse5.getStatus()) {
                    BActivity.adSettings = checkResponse5.getExamGroup();
                    ExamConfigActivity.updateExamView(activity);
                    ExamConfigActivity.startCountdown(activity);
                } else {
                    activity.showError(checkResponse5.getStatusCode() == 15 ? activity.getString(R.string.label_need_more_coins) : activity.getString(R.string.label_error), null);
                }
                BActivity.handleStatusResult(activity, checkResponse5);
                return;

            case 9:
                ApiResponse checkResponse6 = (ApiResponse) singleValue;
                int i6 = ExamConfigActivity.ZERO_CODE;
                activity.hideLoadingView();
                if (checkResponse6.getStatus()) {
                    BActivity.adSettings = checkResponse6.getExamGroup();
                    ExamConfigActivity.updateExamView(activity);
                    ExamConfigActivity.startCountdown(activity);
                } else {
                    activity.showError(checkResponse6.getStatusCode() == 15 ? activity.getString(R.string.label_need_more_coins) : activity.getString(R.string.label_error), null);
                }
                BActivity.handleStatusResult(activity, checkResponse6);
                return;

            // Same steps as modes 0, 8 and 9, so a new mode number with no case of its own acts as
            // a plain group load.
            default:
                ApiResponse checkResponse7 = (ApiResponse) singleValue;
                int i7 = ExamConfigActivity.ZERO_CODE;
                activity.hideLoadingView();
                if (checkResponse7.getStatus()) {
                    BActivity.adSettings = checkResponse7.getExamGroup();
                    ExamConfigActivity.updateExamView(activity);
                    ExamConfigActivity.startCountdown(activity);
                } else {
                    activity.showError(checkResponse7.getStatusCode() == 15 ? activity.getString(R.string.label_need_more_coins) : activity.getString(R.string.label_error), null);
                }
                BActivity.handleStatusResult(activity, checkResponse7);
        }
    }
}
