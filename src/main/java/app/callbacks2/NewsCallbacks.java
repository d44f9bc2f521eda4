package app.callbacks2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import app.ads.RetryCallback;
import com.valdera.quizyshow.NewsActivity;

/**
 * A swipe refresh resets the news screen (refreshAds clears the list and loads it again), and
 * retry calls fetchNews for the page that failed, as NoticeActivityListener does.
 */
public final class NewsCallbacks implements RetryCallback, OnRefreshListener {
    public final NewsActivity activity;

    public NewsCallbacks(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        int i = NewsActivity.INITIAL_VALUE;
        this.activity.refreshAds();
    }

    @Override
    public final void retry() {
        this.activity.fetchNews();
    }
}
