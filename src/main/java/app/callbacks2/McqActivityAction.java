/*
 * Handles dialog buttons for McqActivity, and type picks which dialog it serves. On a positive
 * click, type 0 opens exam setup for the current subject and 1 resets progress in the background.
 * Type 2 opens the subject's info page, 3 submits the typed bug report and any other value turns
 * on auto-next. The neutral button acts only for type 0, opening exam setup with the group flag
 * set. Cancel acts only for type 4, where it clears autoNextDialogShowing. Launch intents are
 * stored in the static BActivity.pendingIntent before the activity starts.
 */
package app.callbacks2;

import android.content.Intent;

import actions.McqTaskAction;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import listeners.InputDialogListener;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.ExamConfigActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.R;
import com.valdera.quizyshow.WebActivity;
import com.valdera.utils.AppUtils;

public final class McqActivityAction extends InputDialogListener {

    public final int type;
    public final McqActivity activity;

    public McqActivityAction(McqActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(Object object) {
        switch (type){
            case 0:
                BActivity.pendingIntent = new Intent(activity, ExamConfigActivity.class);
                BActivity.pendingIntent.putExtra("subjectId", activity.subjectInfo.getSubjectId());
                BActivity.pendingIntent.putExtra("subjectName", activity.subjectInfo.getName());
                BActivity.pendingIntent.putExtra("parentName", activity.subjectInfo.getParentName());
                BActivity.pendingIntent.putExtra("imgUrl", activity.subjectInfo.getImgUrl());
                // The count is passed as a String through concatenation, so 25 becomes "25"; the
                // receiving screen has to read it as a string extra.
                BActivity.pendingIntent.putExtra("totalQuiz", "" + activity.subjectInfo.getTotalQuiz());
                activity.startActivity(BActivity.pendingIntent);
                break;
            case 1:
                // prepareReset runs on the main thread before the background work starts.
                activity.prepareReset();
                // Any previous request is disposed first, so only one background job writes to
                // activity.subscription at a time.
                if ((activity.subscription != null) && !activity.subscription.isDisposed()) {
                    activity.subscription.dispose();
                }
                // McqTaskAction 25 runs on an io thread, and completion comes back on the main
                // thread to McqCompletableObserver mode 1.
                Completable completable = Completable.fromAction(new McqTaskAction(this, 25)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                McqCompletableObserver completionObserver = new McqCompletableObserver(this, 1);
                completable.subscribe(completionObserver);
                // Keeping the observer lets a later action dispose this job.
                activity.subscription = completionObserver;
                break;
            case 2:
                // A blank info URL makes the button do nothing.
                if (!AppUtils.isAnyBlank(activity.subjectInfo.getInfoUrl())) {
                    BActivity.pendingIntent = new Intent(activity, WebActivity.class);
                    BActivity.pendingIntent.putExtra("webUrl", activity.subjectInfo.getInfoUrl());
                    activity.startActivity(BActivity.pendingIntent);
                }
                break;
            case 3:
                // object must be the entered text as a String. It is wrapped in an array for
                // isAnyBlank, so a blank report sends nothing and shows no progress.
                String[] array = new String[]{(String) object};
                if (!AppUtils.isAnyBlank(array)) {
                    // The progress dialog can be cancelled by the user while the request runs.
                    activity.progressDialog.showWithCancelable(true);
                    if ((activity.subscription != null) && !activity.subscription.isDisposed()) {
                        activity.subscription.dispose();
                    }
                    Single<ApiResponse> request = App.getInstance().getApiService().setUserMcqBug(activity.currentMcq.getSubjectId(), activity.currentMcq.getMcqId(), activity.currentMcq.getLangId(), array[0]);
                    // McqCallback2 7 acts on the response before it is handed to the main thread,
                    // and McqProgressCallback 8 then receives it there.
                    Single single = request.doOnSuccess(new McqCallback2(activity, 7)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    McqProgressCallback progressObserver = new McqProgressCallback(activity, 8);
                    single.subscribe(progressObserver);
                    activity.subscription = progressObserver;
                }
                break;
            default:
                try {
                    // A Throwable from any step is ignored, and the steps after it are skipped.
                    // The menu check and profile flag are set only after the move succeeds.
                    activity.moveToNextQuiz(500);
                    activity.optionsMenu.findItem(R.id.action_auto_next_quiz).setChecked(true);
                    BActivity.userProfile.setAutoNextQuiz(true);
                } catch (Throwable t) {

                }
                break;
        }
    }

    @Override
    public void onNeutralClick() {
        switch (type){
            // Same extras as the positive branch, plus createExamGroup set to "1".
            case 0:
                BActivity.pendingIntent = new Intent(activity, ExamConfigActivity.class);
                BActivity.pendingIntent.putExtra("subjectId", activity.subjectInfo.getSubjectId());
                BActivity.pendingIntent.putExtra("subjectName", activity.subjectInfo.getName());
                BActivity.pendingIntent.putExtra("parentName", activity.subjectInfo.getParentName());
                BActivity.pendingIntent.putExtra("imgUrl", activity.subjectInfo.getImgUrl());
                BActivity.pendingIntent.putExtra("totalQuiz", "" + activity.subjectInfo.getTotalQuiz());
                BActivity.pendingIntent.putExtra("createExamGroup", "1");
                activity.startActivity(BActivity.pendingIntent);
                break;
        }
    }

    @Override
    public void onCancel() {
        switch (type){
            // Cancelling the auto-next dialog clears the flag, so the dialog can be shown again
            // later.
            case 4:
                activity.autoNextDialogShowing = false;
                break;
        }
    }
}
