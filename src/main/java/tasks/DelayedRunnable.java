package tasks;

import com.valdera.comp.BActivity;
import com.valdera.quizyshow.CountryActivity;

import app.binding.CoordinatorRecyclerBinding;
import app.callbacks2.CountryActivityObserver;

/**
 * Delayed steps of the country screen. Kind 28 stops the pull-to-refresh spinner after a reload
 * has started, unless the screen is already finishing; kind 29 puts the save button back after a
 * failed save.
 */
public final class DelayedRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 28) {
            BActivity activity = (CountryActivity) target;
            if (!activity.finishing) {
                ((CoordinatorRecyclerBinding) activity.binding).refreshLayout.setRefreshing(false);
            }
            return;
        }
        ((CountryActivityObserver) target).activity.showCountryHint();
    }
}
