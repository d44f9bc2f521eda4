package listeners;

/**
 * Receives the buttons of a dialog shown by dialogs.ConfigHolder. The positive button hands over
 * a value: the typed text for a dialog with an input field, otherwise the dialog itself.
 *
 * Handlers override whichever name suits them (onPositiveClick, onPositive, onResult or onInput
 * for the positive button; onNegativeClick or onNegative; onNeutralClick or onNeutral), so each
 * name passes on to the next one and every override is reached. Buttons a handler does not
 * override do nothing beyond closing the dialog.
 */
public abstract class InputDialogListener {

    public void onInputEntered(Object value) {
        onPositiveClick(value);
    }

    public void onPositiveClick(Object value) {
        onPositive(value);
    }

    public void onPositive(Object value) {
        onResult(value);
    }

    public void onResult(Object value) {
        onInput(value);
    }

    public void onInput(Object value) {
    }

    public void onNegativeClick() {
        onNegative();
    }

    public void onNegative() {
    }

    public void onNeutralClick() {
        onNeutral();
    }

    public void onNeutral() {
    }

    /** The dialog was cancelled with back or a touch outside. */
    public void onCancel() {
    }
}
