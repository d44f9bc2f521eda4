/*
 * Routes clicks on the exam configuration screen to one handler, and the integer action id fixed
 * at construction picks the branch. Most ids call an ExamConfigActivity method directly. Id 4
 * cancels any running load and sends a reject-admin request, ids 7 and 8 build numeric-input
 * dialogs, and id 10 launches the subject picker. Branches read and write fields on the activity,
 * such as loadDisposable, pendingActionHandler, pendingIntent and disposables. The dialog, editor
 * and result listeners created here share those fields.
 */
package app.callbacks2;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.ExamConfigActivity;
import com.valdera.quizyshow.ExamGroupMembersActivity;
import com.valdera.quizyshow.R;
import com.valdera.quizyshow.SubjectMcqListActivity;
import com.valdera.utils.AppUtils;

import bindings.ExamConfigBinding;
import dialogs.ConfigHolder;
import app.filter.MaxValueFilter;
import app.push.InputBinding;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import toast.ToastHelper;

public final class ExamConfigClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: ids 0 to 10 each have a case, and any other value falls to the
     * default, which may open the group members screen.
     */
    public final int actionId;

    /**
     * Every branch works through this activity's fields and methods; the listener keeps no other
     * state.
     */
    public final ExamConfigActivity activity;

    public ExamConfigClickListener(ExamConfigActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExamConfigActivity activity = this.activity;
        // Ids 0 and 3 both end in disposeRequestsForInvite, so two buttons share one effect.
        switch(actionId) {
            case 0:
                activity.disposeRequestsForInvite();
                return;
            case 1:
                activity.showShareDialog(true, null);
                return;
            case 2:
                activity.startExam(false);
                return;
            case 3:
                activity.disposeRequestsForInvite();
                return;
            case 4:
                activity.resetViews();
                // cancel if loading the view
                if (activity.loadDisposable != null && !activity.loadDisposable.isDisposed()) {
                    // Disposing the earlier subscription before loadDisposable is reassigned below
                    // leaves only the reject request tracked, so a stale load cannot deliver
                    // results after resetViews.
                    activity.loadDisposable.dispose();
                }
                // send action to server
                Single request = App.getInstance().getApiService().rejectExamGroupAdmin(
                                activity.groupId == null ? "" : activity.groupId,
                                activity.keyId == null ? "" : activity.keyId,
                                activity.adminId == null ? "" : activity.adminId,
                                BActivity.userProfile.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // ExamConfigCallback with id 10 serves as both observer and disposable, so storing
                // it in loadDisposable lets the next case-4 click cancel it. The null ids above
                // are sent as empty strings, so the request never carries null.
                ExamConfigCallback callback = new ExamConfigCallback(activity, 10);
                request.subscribe(callback);
                activity.loadDisposable = callback;
                return;
            case 5:
                activity.fetchGroupByLink();
                return;
            case 6:
                // The same button loads exam data when adSettings is null, and otherwise resets
                // the views and fetches group info.
                if (BActivity.adSettings == null) {
                    activity.loadExamData();
                } else {
                    activity.resetViews();
                    activity.fetchGroupInfo();
                }
                return;
            // Builds a dialog asking for the number of quizzes, seeded with the current quizCount.
            // The inflated InputBinding is kept in pendingActionHandler on the activity, where the
            // OK listener (id 2) and editor listener (id 0) can reach it, since they are given
            // only the activity and dialog.
            case 7:
                // init alert dialog
                AlertDialog.Builder dialog = ConfigHolder.createBuilder(activity, activity.getString(R.string.hint_no_of_quizzes));
                // init dialog input
                activity.pendingActionHandler = InputBinding.inflate(activity.getLayoutInflater());
                // restrict input
                ((AppCompatEditText) activity.pendingActionHandler.input).setFilters(new InputFilter[] {new MaxValueFilter(1, activity.maxQuizCount)});
                ((AppCompatEditText) activity.pendingActionHandler.input).requestFocus();
                // load number of question
                ((AppCompatEditText) activity.pendingActionHandler.input).append(activity.quizCount +""); // set previous no of quiz
                ((AppCompatEditText) activity.pendingActionHandler.input).setImeOptions(EditorInfo.IME_ACTION_DONE);
                ((TextView) activity.pendingActionHandler.label).setText(activity.maxQuizCount +"");
                // set view
                dialog.setView((LinearLayout) activity.pendingActionHandler.root);
                // set button
                dialog.setPositiveButton(activity.getString(R.string.dlg_btn_ok), new ExamConfigDialogListener(activity, 2));
                // exec dialog alert
                AlertDialog alert = ConfigHolder.createDialog(dialog, true, 0, 1);
                // set actions
                ((AppCompatEditText) activity.pendingActionHandler.input).setOnEditorActionListener(new ExamConfigEditorListener(activity, alert, 0));
                // The editor listener takes the built AlertDialog, so it is attached after
                // createDialog and before show. The IME done action then goes to it with id 0.
                alert.show();
                return;
            // Same layout and flow as case 7, but titled with the time-limit hint, seeded with
            // timeLimit and wired to listener ids 3 and 1 instead of 2 and 0.
            case 8:
                // init alert dialog
                AlertDialog.Builder alertDialog2 = ConfigHolder.createBuilder(activity, activity.getString(R.string.hint_time_limit));
                // init dialog input
                activity.pendingActionHandler = InputBinding.inflate(activity.getLayoutInflater());
                // restrict input
                ((AppCompatEditText) activity.pendingActionHandler.input).setFilters(new InputFilter[] {new MaxValueFilter(1, activity.maxQuizCount)});
                ((AppCompatEditText) activity.pendingActionHandler.input).requestFocus();
                // load previous time limit
                ((AppCompatEditText) activity.pendingActionHandler.input).append(activity.timeLimit +"");
                ((AppCompatEditText) activity.pendingActionHandler.input).setImeOptions(EditorInfo.IME_ACTION_DONE);
                ((TextView) activity.pendingActionHandler.label).setText(activity.maxQuizCount +"");
                // set view
                alertDialog2.setView((LinearLayout) activity.pendingActionHandler.root);
                // set button
                alertDialog2.setPositiveButton(activity.getString(R.string.dlg_btn_ok), new ExamConfigDialogListener(activity, 3));
                // exec dialog alert
                AlertDialog alert3 = ConfigHolder.createDialog(alertDialog2, true, 0, 1);
                // set actions
                ((AppCompatEditText) activity.pendingActionHandler.input).setOnEditorActionListener(new ExamConfigEditorListener(activity, alert3, 1));
                // The editor listener is attached after createDialog because it needs alert3.
                alert3.show();
                return;
            case 9:
                ((ExamConfigBinding) activity.binding).switchView.setChecked(!((ExamConfigBinding) activity.binding).switchView.isChecked());
                return;
            case 10:
                // parseIntOrZero makes a missing or non-numeric challengeId count as 0, so only a
                // positive id blocks subject selection. For example, "12" shows the error toast,
                // while "" opens the list.
                if (AppUtils.parseIntOrZero(activity.challengeId) > 0) {
                    ToastHelper.show(activity, 2131231046, Toast.LENGTH_LONG, activity.getString(R.string.error_challenge_blocked));
                } else {
                    // open subject list
                    activity.pendingIntent = new Intent(activity, SubjectMcqListActivity.class);
                    activity.pendingIntent.putExtra("requestCode", "1");
                    // The result callback is set before launch, so ExamConfigListener is in place
                    // when SubjectMcqListActivity returns. The requestCode "1" travels as a string
                    // extra.
                    activity.disposables.callback = new ExamConfigListener(activity);
                    ((ActivityResultLauncher) activity.disposables.launcher).launch(activity.pendingIntent);
                }
                return;
            default:
                // Any other action id opens the members screen only when adSettings is set, and
                // the intent is also kept in BActivity.pendingIntent.
                if (BActivity.adSettings != null) {
                    var signIn2 = new Intent(activity, ExamGroupMembersActivity.class);
                    activity.startActivity(BActivity.pendingIntent = signIn2);
                }
        }
    }
}
