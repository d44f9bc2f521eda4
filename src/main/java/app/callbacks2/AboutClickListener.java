/*
 * Handles clicks on two views of the about screen, picking the dialog by the mode fixed at
 * construction: mode 0 asks for confirmation and hands the choice to an OnConfirmListener, and any
 * other mode only shows a message.
 */
package app.callbacks2;

import android.view.View;

import dialogs.ConfigHolder;
import app.listeners.OnConfirmListener;
import com.valdera.quizyshow.AboutActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final int mode;

    public AboutClickListener(AboutActivity activity, int i) {
        this.activity = activity;
        this.mode = i;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                AboutActivity aboutActivity = this.activity;
                int i = AboutActivity.DEFAULT_FLAG;
                // The body joins two strings with a blank line between them, and the confirm
                // button runs OnConfirmListener in its mode 2.
                ConfigHolder.showConfirmDialog(aboutActivity, aboutActivity.getString(2131820777), aboutActivity.getString(2131821093) + "\n\n" + aboutActivity.getString(2131820655), aboutActivity.getString(2131820676), 2, new OnConfirmListener(aboutActivity, 2));
                return;
            default:
                AboutActivity aboutActivity2 = this.activity;
                // No title or listener is passed and only one button label is given, so this
                // dialog just shows a message.
                ConfigHolder.showConfirmDialog(aboutActivity2, null, aboutActivity2.getString(2131820630), aboutActivity2.getString(2131820678), null, null, true, null);
                return;
        }
    }
}
