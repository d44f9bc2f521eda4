/*
 * Routes a swipe-to-refresh gesture to NoteMcqActivity.refreshAds and a retry request to
 * fetchNotes, so one object fills both listener roles.
 */
package app.callbacks2;

import app.ads.RetryCallback;
import com.valdera.quizyshow.NoteMcqActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public final class NoteMcqCallbacks implements RetryCallback, OnRefreshListener {

    public final NoteMcqActivity activity;

    public NoteMcqCallbacks(NoteMcqActivity noteMcqActivity) {
        this.activity = noteMcqActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshAds();
    }

    @Override
    public void retry() {
        this.activity.fetchNotes();
    }
}
