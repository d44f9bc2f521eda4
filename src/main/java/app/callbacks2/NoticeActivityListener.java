package app.callbacks2;

import com.valdera.quizyshow.NoticeActivity;

import app.ads.RetryCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public final class NoticeActivityListener implements RetryCallback, OnRefreshListener {
    public final NoticeActivity activity;

    public NoticeActivityListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        NoticeActivity activity = this.activity;
        int pCount = NoticeActivity.INITIAL_VALUE;
        // A swipe refresh clears the list and loads it again; onAdsRefresh also stops the spinner
        activity.refreshAds();
    }

    @Override
    public void retry() {
        this.activity.loadNotices();
    }
}
