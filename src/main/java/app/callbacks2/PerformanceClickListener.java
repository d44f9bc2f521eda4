/*
 * Opens the exam list on click. Mode 0 and every other mode call the same openExamList, so the
 * mode does not change what happens.
 */
package app.callbacks2;

import android.view.View;

import com.valdera.quizyshow.PerformanceActivity;

public final class PerformanceClickListener implements View.OnClickListener {
    /**
     * Stored and switched on, but both branches do the same thing.
     */
    public final int mode;
    public final PerformanceActivity activity;

    public PerformanceClickListener(PerformanceActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PerformanceActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int i = PerformanceActivity.INITIAL_STATE;
                activity.openExamList();
                return;

            default:
                int i2 = PerformanceActivity.INITIAL_STATE;
                activity.openExamList();
        }
    }
}
