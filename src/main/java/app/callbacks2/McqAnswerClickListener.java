/*
 * Handles dialog buttons on the MCQ screen. Action 0 jumps to the question number typed into the
 * jump dialog. Every other action sets a filterMode, hides the filter popup and reloads the quiz
 * list from the first item.
 */
package app.callbacks2;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import com.valdera.quizyshow.McqActivity;
import com.valdera.utils.AppUtils;

public final class McqAnswerClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final McqActivity activity;

    public McqAnswerClickListener(McqActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // The typed number counts from 1, so one is subtracted to get the index: "5"
                // becomes 4. Text that parseIntOrZero turns into 0 gives -1, which is passed on to
                // jumpToQuestion as it is.
                int jumpTo = AppUtils.parseIntOrZero(
                        ((AppCompatEditText) activity.jumpDialogBinding.input).getText().toString()) - 1;
                activity.jumpToQuestion(jumpTo);
                break;
            case 1:
                // Action 1 maps to filterMode 2, action 2 to filterMode 1, and any other action to
                // filterMode 3.
                activity.filterMode = 2;
                activity.filterPopup.setVisible(false);
                // startIndex is reset to 0 before reloadQuiz(0), so the filtered list starts from
                // its first item.
                activity.startIndex = 0;
                activity.reloadQuiz(0);
                break;
            case 2:
                activity.filterMode = 1;
                activity.filterPopup.setVisible(false);
                activity.startIndex = 0;
                activity.reloadQuiz(0);
                break;
            default:
                activity.filterMode = 3;
                activity.filterPopup.setVisible(false);
                activity.startIndex = 0;
                activity.reloadQuiz(0);
                break;
        }
    }
}
