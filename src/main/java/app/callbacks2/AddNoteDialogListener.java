/*
 * Handles a dialog button for the note editor. Type 0 closes the activity without saving. Any
 * other type calls saveNote(false), which is the listener that AddNoteClickListener type 1
 * attaches to its confirm dialog.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.valdera.quizyshow.AddNoteActivity;

public final class AddNoteDialogListener implements DialogInterface.OnClickListener {

    public final int type;
    public final AddNoteActivity activity;

    public AddNoteDialogListener(AddNoteActivity addNoteActivity, int i) {
        this.type = i;
        this.activity = addNoteActivity;
    }

    @Override
    public final void onClick(DialogInterface _dialog, int _which) {
        switch (type) {
            case 0:
                AddNoteActivity.closeWithoutSaving(this.activity);
                return;
            default:
                this.activity.saveNote(false);
                return;
        }
    }
}
