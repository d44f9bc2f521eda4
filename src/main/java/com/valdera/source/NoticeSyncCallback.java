/*
 * One callback object serves three roles, chosen by the caller. As an RxJava Consumer it takes an
 * ApiResponse and, when its status is true, marks the stored notice synced. As an Action it marks
 * the notice seen. As a Play Services SuccessContinuation it schedules a topic operation named by
 * noticeId. The type field picks the branch in accept and in then.
 */
package com.valdera.source;

import com.valdera.network.pojo.ApiResponse;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import android.database.DatabaseUtils;

import app.util.AppHelper;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import com.google.firebase.messaging.TopicOperation;
import com.google.firebase.messaging.TopicsSubscriber;

public final class NoticeSyncCallback implements Consumer, SuccessContinuation, Action {

    public final int type;
    public final String noticeId;

    public NoticeSyncCallback(String noticeId, int type) {
        this.type = type;
        this.noticeId = noticeId;
    }

    @Override
    public void accept(Object o) {
        String noticeId = this.noticeId;
        int type = this.type;
        ApiResponse apiResponse = (ApiResponse) o;
        // Type 4 also sets is_seen and swallows failures from the status check or the update; type
        // 0 and any other type only set is_sync.
        switch (type) {
            case 0:
                if (apiResponse.getStatus())
                    AppHelper.execSqlSafely("update tbl_notice set is_sync=1 where id=" + sqlLiteral(noticeId));
                break;
            case 4:
                try {
                    if (apiResponse.getStatus()) {
                        AppHelper.execSqlSafely("update tbl_notice set is_sync=1, is_seen=1 where id=" + sqlLiteral(noticeId));
                    }
                } catch (Exception ignored) {
                }
                break;
            default:
                if (apiResponse.getStatus())
                    AppHelper.execSqlSafely("update tbl_notice set is_sync=1 where id=" + sqlLiteral(noticeId));
                break;
        }
    }

    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    @Override
    public void run() {
        AppHelper.execSqlSafely("update tbl_notice set is_seen=1 where id=" + sqlLiteral(noticeId));
    }

    @Override
    public Task then(Object o) {
        String noticeId = this.noticeId;
        int type = this.type;
        // The success result must be a TopicsSubscriber, and noticeId is used as the topic name.
        TopicsSubscriber messaging = (TopicsSubscriber) o;
        switch (type) {
            // Type 1 schedules an "S" operation and any other type schedules a "U" one; each then
            // calls startSyncIfNecessary, and the scheduled task is returned.
            case 1: {
                Task task = messaging.scheduleTopicOperation(new TopicOperation("S", noticeId));
                messaging.startSyncIfNecessary();
                return task;
            }
            default: {
                Task task = messaging.scheduleTopicOperation(new TopicOperation("U", noticeId));
                messaging.startSyncIfNecessary();
                return task;
            }
        }
    }
}
