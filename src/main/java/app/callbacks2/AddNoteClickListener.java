/*
 * Dispatches clicks in the note editor by type. Type 0 saves the input field's text when it
 * differs from the note text in the launching intent. Type 1 opens a confirm dialog whose listener
 * saves with a false flag. Any other type asks the activity to confirm discarding.
 */
package app.callbacks2;

import android.view.View;

import app.binding.CoordinatorTextBinding;
import com.valdera.quizyshow.AddNoteActivity;
import dialogs.ConfigHolder;

public final class AddNoteClickListener implements View.OnClickListener {

    public final int type;
    public final AddNoteActivity activity;

    public AddNoteClickListener(AddNoteActivity addNoteActivity, int i) {
        this.type = i;
        this.activity = addNoteActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The intent's noteTxt is read again on each click, so a missing extra always
                // counts as changed and the field's text is saved.
                this.activity.noteText = this.activity.getIntent().getStringExtra("noteTxt");
                if (this.activity.noteText == null || !this.activity.noteText.equals(((CoordinatorTextBinding) this.activity.binding).inputField.getText().toString())) {
                    this.activity.noteText = ((CoordinatorTextBinding) this.activity.binding).inputField.getText().toString();
                    this.activity.saveNote(true);
                }
                return;
            case 1:
                ConfigHolder.showConfirmDialog(this.activity, null, this.activity.getString(2131820652), this.activity.getString(2131820676), 2, new AddNoteDialogListener(this.activity, 1));
                return;
            default:
                this.activity.confirmDiscard();
                return;
        }
    }
}
