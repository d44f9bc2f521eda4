package B4;

import android.database.DatabaseUtils;

import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.NewsActivity;

import app.util.AppHelper;
import io.reactivex.functions.Consumer;

/**
 * Success step of the news screen's set-user-notice-seen call (kind 8, the only one created).
 * It runs on the request's io thread: a true status marks the notice synced and seen in
 * tbl_notice, then the rows already shown are read again on the main thread, so the tapped notice
 * shows as seen.
 */
public final class SyncCallback implements Consumer {

    public final String noticeId;
    public final int kind;
    public final NewsActivity activity;

    public SyncCallback(String noticeId, int kind, NewsActivity activity) {
        this.noticeId = noticeId;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;
        if (apiResponse == null || !apiResponse.getStatus() || noticeId == null) return;
        AppHelper.execSqlSafely("update tbl_notice set is_sync=1, is_seen=1 where id=" + DatabaseUtils.sqlEscapeString(noticeId));
        if (!activity.isFinishing()) activity.runOnUiThread(activity::loadBannerAds);
    }
}
