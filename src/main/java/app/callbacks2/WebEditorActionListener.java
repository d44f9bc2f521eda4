/*
 * Handles the keyboard action for a text field in a dialog on the web screen. When Done fires and
 * the activity is not finishing, it passes the stored query, source, category and label, plus the
 * typed text, to startDownload and then closes the dialog.
 */
package app.callbacks2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valdera.quizyshow.WebActivity;

public final class WebEditorActionListener implements TextView.OnEditorActionListener {

    public final WebActivity activity;
    public final String query;
    public final String source;
    public final String category;
    public final String label;
    public final EditText input;
    public final AlertDialog dialog;

    public WebEditorActionListener(WebActivity activity, String query, String source,
                                   String category, String label, long actionTime,
                                   EditText input, AlertDialog dialog) {
        this.activity = activity;
        this.query = query;
        this.source = source;
        this.category = category;
        this.label = label;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the Done action as consumed. Other actions, or a finishing
        // activity, return false so the default handling runs.
        if (!activity.finishing && actionId == EditorInfo.IME_ACTION_DONE) {
            String adType = input.getText().toString();
            activity.startDownload(query, source, category, label, adType);
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
