/*
 * Click listener that steps the exam font size up or down by one and keeps the size between 1 and
 * 100. Kind 0 increases the size and any other kind decreases it. Each change updates the sheet
 * title with the new value and passes the size to setQuizFontSize.
 */
package app.callbacks2;

import android.view.View;
import android.widget.TextView;

import com.valdera.quizyshow.ExamActivity;
import com.valdera.quizyshow.R;

public final class ExamStepListener implements View.OnClickListener {
    public final com.valdera.quizyshow.ExamActivity activity;
    public final int kind;

    @Override
    public void onClick(View v) {
        ExamActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Kind 0 only increments below 100. At 99 the size becomes 100; at 100 the click
                // does nothing and neither the title nor the setting is touched.
                if (activity.quizFontSize < 100) {
                    activity.quizFontSize++;
                    ((TextView) activity.sheetBinding.sheetTitle).setText(activity.getString(R.string.font_setting, activity.quizFontSize));
                    activity.setQuizFontSize(activity.quizFontSize);
                    break;
                }
                break;
            default:
                // Every kind other than 0 decrements, but only above 1, so a size of 1 stays 1 and
                // the view is left as it is.
                if (activity.quizFontSize > 1) {
                    activity.quizFontSize--;
                    ((TextView) activity.sheetBinding.sheetTitle).setText(activity.getString(R.string.font_setting, activity.quizFontSize));
                    activity.setQuizFontSize(activity.quizFontSize);
                    break;
                }
                break;
        }
    }

    public ExamStepListener(ExamActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
