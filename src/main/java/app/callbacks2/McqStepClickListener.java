/*
 * Handles three buttons on the question screen, chosen by mode: 0 lowers the font size, 1 opens
 * the landing page of the loaded ad, and any other mode raises the font size. Each size change
 * updates the label text and then applies the new size.
 */
package app.callbacks2;

import android.view.View;
import android.widget.TextView;

import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.R;

public final class McqStepClickListener implements View.OnClickListener {
    public final int mode;
    public final McqActivity activity;

    public McqStepClickListener(McqActivity activity, int howMuch) {
        this.mode = howMuch;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        McqActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Keeps the size at 1 or above: at 2 a press drops it to 1, and at 1 a press does
                // nothing.
                if (activity.fontSize > 1) {
                    activity.fontSize -= 1;
                    ((TextView) activity.fontSizeHolder.label).setText(
                            activity.getString(R.string.text_font_size, activity.fontSize));
                    activity.applyFontSize(activity.fontSize);
                }
                return;

            case 1:
                activity.landingAd.reportAdClickAndOpenLandingPage();
                return;

            default:
                // Caps the size at 100: at 99 a press gives 100, and at 100 nothing happens.
                if (activity.fontSize < 100) {
                    activity.fontSize += 1;
                    ((TextView) activity.fontSizeHolder.label).setText(
                            activity.getString(R.string.text_font_size, activity.fontSize));
                    activity.applyFontSize(activity.fontSize);
                }
                return;
        }
    }
}
