/*
 * A Runnable for MainActivity whose mode selects one of two jobs. Mode 0 hands the activity's
 * current intent to launchActivityFromIntent. Any other mode stops the refresh spinner on the
 * toolbar's refresh layout.
 */
package app.callbacks2;

import app.binding.DrawerBinding;
import binding.ActivityBinding;
import com.valdera.comp.ScrollSwipeRefreshLayout;
import com.valdera.quizyshow.MainActivity;

public final class MainActivityTask2 implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public MainActivityTask2(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                boolean visible = MainActivity.mainVisible;
                ((MainActivity) activity).getIntent();
                activity.launchActivityFromIntent(activity.getIntent());
                break;
            default:
                visible = MainActivity.mainVisible;
                ActivityBinding binding = activity.binding;
                // The spinner is cleared only when a binding exists, which avoids a
                // NullPointerException; the cast also assumes the binding is a DrawerBinding.
                if (binding != null)
                    ((ScrollSwipeRefreshLayout) ((DrawerBinding) binding).toolbarBinding.refreshLayout).setRefreshing(false);
                break;
        }
    }
}
