/*
 * Returns true only for the Done action, so other editor actions keep their default handling while
 * Done submits the dialog's text.
 */
package app.callbacks2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.valdera.quizyshow.MainActivity;

import androidx.appcompat.app.AlertDialog;

/**
 * Handles the keyboard Done action on the profile-name dialog. The typed text is passed to
 * MainActivity.checkUsername and then the dialog closes.
 */
public final class SearchEditorListener implements TextView.OnEditorActionListener {

    public final MainActivity activity;
    public final AppCompatEditText editText;
    public final AlertDialog dialog;

    public SearchEditorListener(MainActivity mainActivity, AppCompatEditText appCompatEditText, AlertDialog appDialog) {
        this.activity = mainActivity;
        this.editText = appCompatEditText;
        this.dialog = appDialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // The text is passed on as typed, even when empty, and the dialog is dismissed after
        // checkUsername whatever that call does with the name.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String search = editText.getText().toString();
            MainActivity.checkUsername(this.activity, search);
            this.dialog.dismiss();
            handled = true;
        }
        return handled;
    }
}
