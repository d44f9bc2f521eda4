/*
 * Routes a tapped notification to its destination, then finishes. The notice arrives as JSON in
 * the noticeJson extra. Without a user profile, the app restarts at SplashActivity carrying the
 * payload. Otherwise the notice is marked seen on the server (when flagged) and in tbl_notice, and
 * an intent is built from its action or uri, or else from its activity name. Payload entries and
 * any subject fields are copied as extras before launch.
 */
package com.valdera.quizyshow;

import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.NotificationData;
import com.valdera.source.NoticeSyncCallback;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import toast.ToastHelper;

import app.util.AppHelper;

import app.ui.EventRouter;

public class NotifyActivity extends BActivity<EventRouter> {

    public static final int INITIAL_FLAGS = 0;
    public NotificationData notice;

    @Override
    public final void onBackPressed() {
        // Back does not close this screen; it only shows a warning toast.
        ToastHelper.show(this, R.drawable.ic_baseline_warning_24, Toast.LENGTH_LONG, getString(R.string.msg_open_link_first));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EventRouter.inflate(getLayoutInflater());
        setContentViewWithToolbar(binding.getRoot(), false);
        notice = AppUtils.parseNoticeJson(getIntent().getStringExtra("noticeJson"));
        // If the JSON is absent or cannot be parsed, the activity shows a message and ends.
        if (notice == null) {
            ToastHelper.show(NotifyActivity.this, R.drawable.ic_baseline_warning_24, Toast.LENGTH_LONG, getString(R.string.msg_id_null));
            finish();
        } else {
            AppUtils2.cancelNotification(NotifyActivity.this, notice.getTag(), notice.getId());
            // userProfile may still be null here, so it is loaded through AppUtils.loadProfile
            // before deciding where to go.
            if (userProfile == null) userProfile = AppUtils.loadProfile(NotifyActivity.this);
            if (userProfile == null) {
                Intent intent = new Intent(NotifyActivity.this, SplashActivity.class);
                intent.putExtra("isFromSplash", true);
                for (String key : notice.getHashMap().keySet())
                    intent.putExtra(key, notice.getHashMap().get(key));
                // Clearing the task makes the splash screen the new root, with the payload copied
                // as extras.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                if (notice.shouldSync()) {
                    String id = notice.getId();
                    String syncId = notice.getSyncId();

                    try {
                        // The server call runs without waiting: both success and error results are
                        // ignored, and navigation goes ahead immediately.
                        App.getInstance().getApiService().setUserNoticeSeen(id, syncId == null ? "" : syncId)
                                .subscribeOn(Schedulers.io()).doOnSuccess(new NoticeSyncCallback(id, 5)).subscribe(result -> { }, error -> { });
                    } catch (Exception ignored) {
                    }
                }
                if (notice.getId() != null)
                    AppHelper.execSqlSafely("update tbl_notice set is_seen=1 where id=" + DatabaseUtils.sqlEscapeString(notice.getId()));
                Intent intent;
                // An action or uri takes priority. Otherwise the named activity class is used,
                // falling back to SplashActivity if it cannot be loaded.
                if (!AppUtils.isAnyBlank(notice.getAction()) || !AppUtils.isAnyBlank(notice.getUri())) {
                    String uri = notice.getUri();
                    intent = new Intent(notice.getAction(), uri == null ? null : Uri.parse(uri));
                } else {
                    try {
                        intent = new Intent(NotifyActivity.this, Class.forName(notice.getActivityName()));
                    } catch (Exception ignored) {
                        intent = new Intent(NotifyActivity.this, SplashActivity.class);
                    }
                }

                for (String key : notice.getHashMap().keySet())
                    intent.putExtra(key, notice.getHashMap().get(key));
                if (notice.getSubjectMcq() != null) {
                    intent.putExtra("subjectId", notice.getSubjectMcq().getSubjectId());
                    intent.putExtra("subjectName", notice.getSubjectMcq().getName());
                    intent.putExtra("parentName", notice.getSubjectMcq().getParentName());
                    intent.putExtra("imgUrl", notice.getSubjectMcq().getImgUrl());
                    // totalQuiz is sent as a String extra.
                    intent.putExtra("totalQuiz", notice.getSubjectMcq().getTotalQuiz() + "");
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

}
