/*
 * A dialog button listener that forwards the click, together with a WebView JavaScript dialog
 * result, to one of three Ua handlers chosen by mode.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Ua;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final JsResult result;


    public DialogClickListener(JsResult result, int mode) {
        this.mode = mode;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 calls Ua.b and mode 1 calls Ua.c; every other value, negatives included, calls
        // Ua.a.
        switch(this.mode) {
            case 0:
                Ua.b(this.result, dialog, which);
                return;
            case 1:
                Ua.c(this.result, dialog, which);
                return;
            default:
                Ua.a(this.result, dialog, which);
                return;
        }
    }
}
