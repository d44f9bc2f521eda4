package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.valdera.quizyshow.R;

import app.ads.DialogClickListener;
import app.binding.LinearMessageBinding;
import listeners.InputDialogListener;

/**
 * The app's dialogs. The show methods build and show one at once; the create methods hand back a
 * builder for callers that add their own view and positive button, and createDialog turns that
 * builder into a dialog they show themselves.
 *
 * kind tells what a dialog is for: 1 is a notice with a single button, 2 a confirmation, 3 an
 * offer such as watching an ad, 4 a promotion. Only the forms that name a single button use it,
 * to add a Cancel button to anything that is not a notice; the others name all their buttons.
 */
public final class ConfigHolder {

    /** The dialog shown last; BActivity clears it when the screen goes. */
    public static AlertDialog current;

    /**
     * Holds the input field of the last input dialog. DialogClickListener kind 0 reads its text
     * when the positive button is pressed.
     */
    public static final ConfigHolder dialogHolder = new ConfigHolder();

    public EditText inputField;

    private ConfigHolder() {
    }

    // Title and message with OK (runs the listener) and Cancel.

    public static void showAlert(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        showTwoButtons(context, title, message, context.getString(android.R.string.ok), 2, listener);
    }

    public static void showDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        showAlert(context, title, message, listener);
    }

    /** Here the explanation comes first and the title second. */
    public static void showPermissionDialog(Context context, String message, String title, DialogInterface.OnClickListener listener) {
        showAlert(context, title, message, listener);
    }

    /** Only a title, with the positive button named by the caller, for example "Invite". */
    public static void showSimpleDialog(Context context, String title, String positive, DialogInterface.OnClickListener listener) {
        showTwoButtons(context, title, null, positive, 2, listener);
    }

    // A named positive button that runs the listener; kinds other than 1 add Cancel.

    public static void showConfirmDialog(Context context, String title, String message, String positive, int kind, DialogInterface.OnClickListener listener) {
        showTwoButtons(context, title, message, positive, kind, listener);
    }

    public static void showDialog(Context context, String title, String message, String positive, int kind, DialogInterface.OnClickListener listener) {
        showTwoButtons(context, title, message, positive, kind, listener);
    }

    public static void showMessageDialog(Context context, String title, String message, String positive, int kind, DialogInterface.OnClickListener listener) {
        showTwoButtons(context, title, message, positive, kind, listener);
    }

    // Up to three named buttons, each passed to the listener; a null label leaves a button out.
    // showDialog and showAlertDialog take the negative label before the neutral one, the others after.

    public static void showConfirmDialog(Context context, String title, String message, String positive, String neutral, String negative, boolean cancelable, InputDialogListener listener) {
        showButtons(context, title, message, positive, negative, neutral, cancelable, listener, null);
    }

    public static void showDialog(Context context, String title, String message, String positive, String negative, String neutral, boolean cancelable, InputDialogListener listener) {
        showButtons(context, title, message, positive, negative, neutral, cancelable, listener, null);
    }

    public static void showMessage(Context context, String title, String message, String positive, String neutral, String negative, boolean cancelable, InputDialogListener listener) {
        showButtons(context, title, message, positive, negative, neutral, cancelable, listener, null);
    }

    public static void showMessageDialog(Context context, String title, String message, String positive, String neutral, String negative, boolean cancelable, InputDialogListener listener) {
        showButtons(context, title, message, positive, negative, neutral, cancelable, listener, null);
    }

    public static void showAlertDialog(Context context, String title, String message, String positive, String negative, String neutral, boolean cancelable, InputDialogListener listener) {
        showButtons(context, title, message, positive, negative, neutral, cancelable, listener, null);
    }

    // The same with a kind and, when checkListener is set, a "don't show again" box.

    public static void showConfirmDialog(Context context, String title, String message, String positive, String neutral, String negative, boolean cancelable, int kind, InputDialogListener listener, CompoundButton.OnCheckedChangeListener checkListener) {
        showButtons(context, title, message, positive, negative, neutral, cancelable, listener, checkListener);
    }

    public static void showAlertDialog(Context context, String title, String message, String positive, String negative, String neutral, boolean cancelable, int kind, InputDialogListener listener, CompoundButton.OnCheckedChangeListener checkListener) {
        showButtons(context, title, message, positive, negative, neutral, cancelable, listener, checkListener);
    }

    public static void showPrompt(Context context, String title, String message, String positive, String neutral, String negative, boolean cancelable, int kind, InputDialogListener listener, CompoundButton.OnCheckedChangeListener checkListener) {
        showButtons(context, title, message, positive, negative, neutral, cancelable, listener, checkListener);
    }

    public static void showOptionsDialog(Context context, String title, String message, String positive, String neutral, String negative, boolean cancelable, int kind, InputDialogListener listener, CompoundButton.OnCheckedChangeListener checkListener) {
        showButtons(context, title, message, positive, negative, neutral, cancelable, listener, checkListener);
    }

    // An input field under the message; the positive button hands its text to the listener.

    public static void showMessageDialog(Context context, String title, String message, String positive, InputDialogListener listener) {
        showInput(context, title, message, positive, listener);
    }

    /**
     * A share preview: the image, sized to imageHeightPercent of the screen height, under the
     * message. The positive button passes the dialog to the listener, the negative one calls its
     * negative handler.
     */
    public static void showShareDialog(Context context, String title, String subtitle, String message, Bitmap image, int imageHeightPercent, String positive, String negative, InputDialogListener listener) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 16);
        content.setPadding(padding, padding, padding, 0);
        if (subtitle != null) {
            TextView subtitleView = new TextView(context);
            subtitleView.setText(subtitle);
            content.addView(subtitleView);
        }
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(image);
        int height = context.getResources().getDisplayMetrics().heightPixels * imageHeightPercent / 100;
        content.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        AlertDialog.Builder builder = newBuilder(context, title, message, positive, negative, null, listener);
        builder.setView(content);
        show(builder, true, listener);
    }

    // Builders for callers that set their own view and positive button.

    public static AlertDialog.Builder createBuilder(Context context, String title) {
        return new AlertDialog.Builder(context).setTitle(title);
    }

    public static AlertDialog.Builder createDialogBuilder(Context context, String title) {
        return createBuilder(context, title);
    }

    /**
     * titleBinding, when given, becomes the dialog's title bar with the title in its message
     * view. The negative and neutral buttons go to the listener.
     */
    public static AlertDialog.Builder createBuilder(Context context, LinearMessageBinding titleBinding, String title, String message, String neutral, String negative, InputDialogListener listener) {
        AlertDialog.Builder builder = newBuilder(context, titleBinding == null ? title : null, message, null, negative, neutral, listener);
        if (titleBinding != null) {
            titleBinding.messageView.setText(title);
            builder.setCustomTitle(titleBinding.root);
        }
        return builder;
    }

    public static AlertDialog.Builder newDialogBuilder(Context context, LinearMessageBinding titleBinding, String title, String message, String neutral, String negative, InputDialogListener listener) {
        return createBuilder(context, titleBinding, title, message, neutral, negative, listener);
    }

    /**
     * Makes the dialog without showing it, so callers can attach listeners that need it first.
     * softInputMode goes to the window (callers pass 1, SOFT_INPUT_STATE_UNCHANGED); kind is as
     * above, and these dialogs already carry their own buttons.
     */
    public static AlertDialog createDialog(AlertDialog.Builder builder, boolean cancelable, int kind, int softInputMode) {
        builder.setCancelable(cancelable);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(softInputMode);
        }
        current = dialog;
        return dialog;
    }

    public static AlertDialog buildDialog(AlertDialog.Builder builder, boolean cancelable, int kind, int softInputMode) {
        return createDialog(builder, cancelable, kind, softInputMode);
    }

    private static void showTwoButtons(Context context, String title, String message, String positive, int kind, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        builder.setPositiveButton(positive, listener);
        if (kind != 1) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        show(builder, true, null);
    }

    private static void showButtons(Context context, String title, String message, String positive, String negative, String neutral, boolean cancelable, InputDialogListener listener, CompoundButton.OnCheckedChangeListener checkListener) {
        AlertDialog.Builder builder = newBuilder(context, title, message, positive, negative, neutral, listener);
        if (checkListener != null) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(R.string.dont_show_again);
            checkBox.setOnCheckedChangeListener(checkListener);
            LinearLayout content = new LinearLayout(context);
            int padding = dp(context, 20);
            content.setPadding(padding, dp(context, 8), padding, 0);
            content.addView(checkBox);
            builder.setView(content);
        }
        show(builder, cancelable, listener);
    }

    private static void showInput(Context context, String title, String message, String positive, InputDialogListener listener) {
        AppCompatEditText input = new AppCompatEditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        LinearLayout content = new LinearLayout(context);
        int padding = dp(context, 20);
        content.setPadding(padding, dp(context, 8), padding, 0);
        content.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // DialogClickListener kind 0 reads the text from here.
        dialogHolder.inputField = input;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(content);
        builder.setPositiveButton(positive, new DialogClickListener(listener, 0));
        builder.setNegativeButton(android.R.string.cancel, null);
        show(builder, true, listener);
        input.requestFocus();
    }

    private static AlertDialog.Builder newBuilder(Context context, String title, String message, String positive, String negative, String neutral, InputDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (positive != null) {
            // Kind 1 hands the dialog itself to the listener.
            builder.setPositiveButton(positive, new DialogClickListener(listener, 1));
        }
        if (negative != null) {
            builder.setNegativeButton(negative, (dialog, which) -> {
                if (listener != null) {
                    listener.onNegativeClick();
                }
            });
        }
        if (neutral != null) {
            builder.setNeutralButton(neutral, (dialog, which) -> {
                if (listener != null) {
                    listener.onNeutralClick();
                }
            });
        }
        return builder;
    }

    private static void show(AlertDialog.Builder builder, boolean cancelable, InputDialogListener listener) {
        builder.setCancelable(cancelable);
        if (listener != null) {
            builder.setOnCancelListener(dialog -> listener.onCancel());
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        current = dialog;
        dialog.show();
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
