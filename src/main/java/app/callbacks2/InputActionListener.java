/*
 * Handles the keyboard action of a text field in a prompt dialog, with mode choosing the screen.
 * Mode 0 treats the host as MainActivity: on the Done action it dismisses the dialog and passes
 * the typed number to fetchCategory. Any other mode treats the host as McqActivity: on the Go
 * action it jumps to the typed question and then dismisses the dialog. Returning false leaves
 * every other action id to the system, and returning true consumes the action.
 */
package app.callbacks2;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.appcompat.app.AlertDialog;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.MainActivity;
import com.valdera.quizyshow.McqActivity;
import com.valdera.utils.AppUtils;

public final class InputActionListener implements TextView.OnEditorActionListener {

    public final int mode;
    public final BActivity activity;
    public final AlertDialog dialog;

    public InputActionListener(BActivity activity, AlertDialog promptDialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = promptDialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (mode) {
            case 0:
                boolean visible = MainActivity.mainVisible;
                // The cast requires mode 0 to be used only with a MainActivity host, or it throws
                // ClassCastException.
                MainActivity activity = (MainActivity) this.activity;
                activity.getClass();
                // Action id 6 is EditorInfo.IME_ACTION_DONE.
                if ((actionId != 6)) return false;
                dialog.dismiss();
                activity.fetchCategory(AppUtils.parseIntOrZero(((AppCompatEditText) activity.inputBinding.input).getText().toString()));
                break;
            default:
                McqActivity activity_ = (McqActivity) this.activity;
                // Action id 2 is EditorInfo.IME_ACTION_GO.
                if ((actionId != 2)) {
                    int i = McqActivity.instanceCount;
                    activity_.getClass();
                    return false;
                }
                // Subtracting 1 maps a typed 5 to 4, so the number the user types is one higher
                // than the value jumpToQuestion receives.
                activity_.jumpToQuestion(AppUtils.parseIntOrZero(((AppCompatEditText) activity_.jumpDialogBinding.inputView).getText().toString()) - 1);
                dialog.dismiss();
                break;
        }
        return true;
    }
}
