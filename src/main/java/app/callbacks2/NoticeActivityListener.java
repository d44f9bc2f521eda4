package app.callbacks2;

import com.valdera.quizyshow.NoticeActivity;

import app.ads.RetryCallback;

public final class NoticeActivityListener implements RetryCallback, G0.j_2 {
    public final NoticeActivity activity;

    public NoticeActivityListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        NoticeActivity activity = this.activity;
        int pCount = NoticeActivity.INITIAL_VALUE;
        activity.loadMoreNotices();
    }

    @Override
    public void retry() {
        this.activity.loadNotices();
    }
}
