package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdera.quizyshow.PdfPageActivity;

import app.util.AppHelper;
import io.reactivex.functions.Action;

/**
 * Work handed over by a screen, picked by kind: 0 is PdfPageActivity's pull-to-refresh, which
 * reloads the page list with its ads; 1 is the splash timer's background step.
 */
public final class ActivityTask implements Action, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;

    public ActivityTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        ((PdfPageActivity) target).onAdsRefresh();
    }

    /**
     * Runs on the io scheduler while the splash waits: the local database is opened here, so the
     * first screen after the splash finds it ready instead of opening it on the main thread.
     */
    @Override
    public void run() {
        AppHelper.getDatabase();
    }
}
