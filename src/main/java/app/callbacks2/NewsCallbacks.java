package app.callbacks2;

import app.ads.RetryCallback;
import com.valdera.quizyshow.NewsActivity;

/**
 * onRetry resets the news screen, and p() calls fetchNews.
 */
public final class NewsCallbacks implements RetryCallback, G0.j_2 {
    public final NewsActivity activity;

    public NewsCallbacks(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        int i = NewsActivity.INITIAL_VALUE;
        this.activity.onReset();
    }

    @Override
    public final void p() {
        this.activity.fetchNews();
    }
}
