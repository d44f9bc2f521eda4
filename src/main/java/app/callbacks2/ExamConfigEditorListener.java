/*
 * Handles the keyboard action for the exam-config number dialog. When the user presses Done, the
 * text in pendingActionHandler.editText is parsed with parseIntOrZero and passed to setQuizCount
 * (mode 0) or setTimeLimit (any other mode), then the dialog is dismissed. Other keyboard actions
 * return false, so the default handling goes ahead.
 */
package app.callbacks2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.valdera.quizyshow.ExamConfigActivity;
import com.valdera.utils.AppUtils;

public final class ExamConfigEditorListener implements TextView.OnEditorActionListener {

    public final ExamConfigActivity activity;
    public final AlertDialog dialog;
    /**
     * Despite its name this is the mode, not a keyboard action. The method's parameter of the same
     * name is the IME action, and the two are compared only in their own tests.
     */
    public final int actionId;

    public ExamConfigEditorListener(ExamConfigActivity activity, AlertDialog dialog, int i) {
        this.actionId = i;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView inputText, int actionId, KeyEvent event) {
        switch (this.actionId) {
            case 0:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The text is read from the activity's pendingActionHandler field, not from
                    // the TextView passed in, so that handler has to hold the dialog's input. Text
                    // that is not a number becomes 0, going by the helper's name.
                    activity.setQuizCount(AppUtils.parseIntOrZero(((AppCompatEditText) activity.pendingActionHandler.editText).getText().toString()));
                    dialog.dismiss();
                    return true;
                } else {
                    int i = ExamConfigActivity.ZERO_CODE;
                    activity.getClass();
                }
                break;
            default:
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.setTimeLimit(AppUtils.parseIntOrZero(((AppCompatEditText) activity.pendingActionHandler.editText).getText().toString()));
                    dialog.dismiss();
                    return true;
                } else {
                    int i = ExamConfigActivity.ZERO_CODE;
                    activity.getClass();
                }
                break;
        }
        // Reached for any action other than Done. Returning false lets the IME do its default
        // handling.
        return false;
    }
}
