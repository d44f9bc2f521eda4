/*
 * A dialog click listener whose mode picks the action. Modes 0 and 1 pass a geolocation permission
 * callback, a string and the click to Ua.a or Ua.b. Other modes move an exam screen to a quiz
 * number typed into a text field.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import androidx.appcompat.widget.AppCompatEditText;

import com.valdera.quizyshow.ExamActivity;
import com.valdera.utils.AppUtils;
import com.inmobi.media.Ua;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * first and second are untyped; the type each must have depends on mode and is checked only by
     * the casts in onClick.
     */
    public final Object first;
    public final Object second;

    public DialogActionListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                Ua.a((GeolocationPermissions.Callback) this.first, (String) this.second, dialog, which);
                return;
            case 1:
                Ua.b((GeolocationPermissions.Callback) this.first, (String) this.second, dialog, which);
                break;
            // Any mode other than 0 or 1 reads the field text and subtracts one, turning a typed
            // position into a zero-based index (typed 3 becomes 2), then moves the exam there.
            default:
                int visitCount = ExamActivity.examVisitCount;
                ((ExamActivity) this.first).moveToQuiz(AppUtils.parseIntOrZero(((AppCompatEditText) this.second).getText().toString()) - 1);
                return;
        }
    }
}
