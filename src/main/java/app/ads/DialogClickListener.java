/*
 * Handles a dialog button click by passing a result to an optional InputDialogListener. When kind
 * is 0, it sends the current text of the input field held in ConfigHolder.dialogHolder; for any
 * other kind, it sends the DialogInterface itself. A null listener makes the click do nothing.
 */
package app.ads;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import listeners.InputDialogListener;
import dialogs.ConfigHolder;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final InputDialogListener listener;
    public final int kind;

    public DialogClickListener(InputDialogListener inputDialogListener, int i) {
        this.kind = i;
        this.listener = inputDialogListener;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                InputDialogListener inputDialogListener = this.listener;
                if (inputDialogListener != null) {
                    // The shared holder is read when the click happens, so it must already point
                    // at this dialog's input field, and that field must be an AppCompatEditText or
                    // the cast fails.
                    inputDialogListener.onInputEntered(((AppCompatEditText) ConfigHolder.dialogHolder.inputField).getText().toString());
                    return;
                }
                return;
            default:
                InputDialogListener inputDialogListener2 = this.listener;
                if (inputDialogListener2 != null) {
                    inputDialogListener2.onInputEntered(dialogInterface);
                    return;
                }
                return;
        }
    }

}
