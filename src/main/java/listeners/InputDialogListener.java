package listeners;

/**
 * Receives the buttons of a dialog shown by dialogs.ConfigHolder. The positive button hands over
 * a value: the typed text for a dialog with an input field, otherwise the dialog itself.
 *
 * Handlers override onPositiveClick, onNegativeClick and onNeutralClick; onInputEntered, which
 * DialogClickListener calls, passes on to onPositiveClick. Buttons a handler does not override do
 * nothing beyond closing the dialog.
 */
public abstract class InputDialogListener {

    public void onInputEntered(Object value) {
        onPositiveClick(value);
    }

    public void onPositiveClick(Object value) {
    }

    public void onNegativeClick() {
    }

    public void onNeutralClick() {
    }

    /** The dialog was cancelled with back or a touch outside. */
    public void onCancel() {
    }
}
