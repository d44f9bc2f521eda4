/*
 * Handles a tap on, or a reject action from, a notice notification whose JSON arrives in the
 * "noticeJson" extra. The notice is parsed and its notification cancelled. Without a stored
 * profile, the user is sent to SplashActivity with the notice's values as extras. Otherwise the
 * notice is reported as seen to the server and marked seen locally. It then either sends rejection
 * calls and stops, or opens the screen the notice points to.
 */
package com.valdera.source;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.NotificationData;
import com.valdera.quizyshow.SplashActivity;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import app.util.AppHelper;

public class ActionReceiver extends BroadcastReceiver implements AppConstants {

    /**
     * Passed to NoticeSyncCallback, where type 0 sets is_sync=1 once the server reports a true
     * status.
     */
    public static final int syncType = 0;
    public NotificationData notice;


    @Override
    public final void onReceive(Context context, Intent intent) {

        // The notice is null when the extra is missing or the JSON fails to parse, and the
        // broadcast is then ignored.
        this.notice = AppUtils.parseNoticeJson(intent.getStringExtra("noticeJson"));
        if (notice == null) return;

        AppUtils2.cancelNotification(context, notice.getTag(), notice.getId());

        // Falls back to the profile saved in preferences when the static field is empty.
        if (BActivity.userProfile == null)
            BActivity.userProfile = AppUtils.loadProfile(context);

        // With no profile at all, the splash screen gets the notice's key-value map as extras;
        // CLEAR_TASK together with NEW_TASK replaces any existing task.
        if (BActivity.userProfile == null) {
            Intent i = new Intent(context, SplashActivity.class);
            i.putExtra("isFromSplash", true);
            for (String key : notice.getHashMap().keySet())
                i.putExtra(key, notice.getHashMap().get(key));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(i);
            return;
        }

        // The callback runs only through doOnSuccess, and both the result and the error are
        // dropped by empty subscribers; the catch covers failures while building the call.
        if (notice.shouldSync()) {
            final String noticeId = notice.getId();
            // A missing sync id is sent as an empty string rather than null.
            final String syncId = notice.getSyncId() == null ? "" : notice.getSyncId();
            try {
                Single single = App.getInstance().getApiService().setUserNoticeSeen(noticeId, syncId)
                        .subscribeOn(Schedulers.io());
                NoticeSyncCallback callback = new NoticeSyncCallback(noticeId, syncType);
                single.doOnSuccess(callback).subscribe(result -> { }, error -> { });
            } catch (Exception e) {
            }
        }

        // The local seen flag is set whatever the server outcome and before any branching, so
        // rejected notices are marked seen too.
        AppHelper.execSqlSafely("update tbl_notice set is_seen=1 where id=" + sqlLiteral(notice.getId()));


        // The reject action only sends server calls and returns without opening any screen.
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("com.valdera.action.reject")) {

            if (notice.getExamGroup() != null && notice.getExamGroup().getMember() != null && notice.getExamGroup().getAdmin() != null) {
                try {
                    // An admin rejects the notice's member; anyone else rejects the admin using
                    // the current user's id.
                    if (notice.getExamGroup().isAdmin()) {
                        App.getInstance().getApiService().rejectExamGroupMember(notice.getExamGroup().getId(),
                                notice.getExamGroup().getKeyId(),
                                notice.getExamGroup().getAdminId(),
                                notice.getExamGroup().getMember().getId())
                                .subscribeOn(Schedulers.io()).subscribe(result -> { }, error -> { });

                    } else {
                        App.getInstance().getApiService().rejectExamGroupAdmin(notice.getExamGroup().getId(),
                                notice.getExamGroup().getKeyId(), notice.getExamGroup().getAdminId(),
                                BActivity.userProfile.getId())
                                .subscribeOn(Schedulers.io()).subscribe(result -> { }, error -> { });
                    }
                } catch (Exception e) {
                }
            }

            // parseIntOrZero gives 0 for a blank or non-numeric id, so only a positive numeric
            // challenge id triggers the call.
            if (AppUtils.parseIntOrZero(notice.getChallengeId()) > 0) {
                App.getInstance().getApiService().rejectChallenge(notice.getChallengeId())
                        .subscribeOn(Schedulers.io()).subscribe(result -> { }, error -> { });
            }
            return;
        }


        Intent i;
        // With neither an action nor a uri, the named activity class is opened, and a missing or
        // unknown name falls back to the splash screen; otherwise an implicit intent is built from
        // the action and the optional uri.
        if (AppUtils.isAnyBlank(notice.getAction()) && AppUtils.isAnyBlank(notice.getUri())) {
            try {
                i = new Intent(context, Class.forName(notice.getActivityName()));
            } catch (Exception e) {
                i = new Intent(context, SplashActivity.class);
            }
        } else {
            i = new Intent(notice.getAction(), notice.getUri() == null ? null : Uri.parse(notice.getUri()));
        }

        for (String key : notice.getHashMap().keySet())
            i.putExtra(key, notice.getHashMap().get(key));

        if (notice.getSubjectMcq() != null) {
            i.putExtra("subjectId", notice.getSubjectMcq().getSubjectId());
            i.putExtra("subjectName", notice.getSubjectMcq().getName());
            i.putExtra("parentName", notice.getSubjectMcq().getParentName());
            i.putExtra("imgUrl", notice.getSubjectMcq().getImgUrl());
            // totalQuiz is sent as a string extra, not an int.
            i.putExtra("totalQuiz", "" + notice.getSubjectMcq().getTotalQuiz());
        }
        // Starting an activity from a receiver's context requires NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Quotes the value for inline SQL, so O'Neil becomes 'O''Neil', while null becomes an unquoted
     * NULL.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }


}
