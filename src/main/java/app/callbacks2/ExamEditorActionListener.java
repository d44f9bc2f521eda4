/*
 * Lets the user jump to a question number typed into a dialog: when the keyboard's Go action
 * fires, the exam moves to the entered number and the dialog closes.
 */
package app.callbacks2;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.valdera.quizyshow.ExamActivity;
import com.valdera.utils.AppUtils;

import androidx.appcompat.app.AlertDialog;

public final class ExamEditorActionListener implements TextView.OnEditorActionListener {
  public final ExamActivity activity;
  public final AppCompatEditText answerField;
  public final AlertDialog dialog;

  public ExamEditorActionListener(
      ExamActivity a,
      AppCompatEditText field,
      AlertDialog dialog
  ) {
    this.activity = a;
    this.answerField = field;
    this.dialog = dialog;
  }

  @Override
  public final boolean onEditorAction(
      TextView textView,
      int actionId,
      KeyEvent keyEvent
  ) {
    boolean result = false;
    // Action id 2 is EditorInfo.IME_ACTION_GO. Other actions return false so the default handling
    // still runs.
    if (actionId == 2) {
      int position = AppUtils.parseIntOrZero(answerField.getText().toString());
      // Typed numbers are 1-based, so 5 moves to index 4. Empty or non-numeric text parses as 0,
      // which passes -1.
      activity.moveToQuiz(position - 1);
      dialog.dismiss();
      result = true;
    }
    return result;
  }
}
