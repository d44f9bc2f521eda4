package result;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import com.valdera.quizyshow.MainActivity;
import com.valdera.utils.AppUtils;

/**
 * Save button of MainActivity's daily challenge limit dialog (kind 5, the only one created). It
 * sends the typed number, as InputActionListener does for the keyboard's done action.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public DialogConfirmListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.fetchCategory(AppUtils.parseIntOrZero(((AppCompatEditText) activity.inputBinding.input).getText().toString()));
    }
}
