/*
 * Forwards two UI callbacks to ExamGroupRecentMembersActivity: a swipe-to-refresh gesture calls
 * refreshAds, and a retry request calls loadMembers. The listener keeps no state of its own.
 */
package app.callbacks2;

import app.ads.RetryCallback;
import com.valdera.quizyshow.ExamGroupRecentMembersActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public final class ExamGroupRecentMembersListener implements RetryCallback,
        OnRefreshListener {

    /**
     * Parent
     */
    public final ExamGroupRecentMembersActivity activity;

    /**
     * Constructor
     */
    public ExamGroupRecentMembersListener(final ExamGroupRecentMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshAds();
    }

    @Override
    public void retry() {
        this.activity.loadMembers();
    }
}
