/*
 * Runs McqActivity's database work as a Callable, so each job can run inside an Rx source off the
 * main thread; the task id picks the job. The default job loads the subject, the quiz index and
 * mcqCount. Id 3 saves the index and reloads the subject. Ids 1 and 0 read activity.subject, which
 * only those two jobs set. Id 1 returns the first MCQ from the prepared query, id 2 delegates to
 * loadMcqs, and id 0 writes usage, position and time spent back to the profile and tables.
 */
package app.callbacks2;

import android.content.ContentValues;
import android.content.Intent;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Mcq;
import com.valdera.quizyshow.McqActivity;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import app.data2.QuizRepository;
import app.subject.SubjectHelper;
import app.util.AppHelper;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;

import net.sqlcipher.Cursor;

public final class McqDataTask implements Callable {

    /**
     * Ids 0 to 3 have their own cases, and any other id runs the subject-loading default.
     */
    public final int taskId;

    public final McqActivity activity;

    public McqDataTask(McqActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        McqActivity activity = this.activity;
        switch(taskId) {
        case 1:
            // The count is refreshed before the query so mcqCount matches the subject's current
            // rows. The query's two placeholders are bound to subject id and language id, in that
            // order.
            activity.mcqCount = QuizRepository.countMcqs(activity.subject.getSubjectId(), activity.subject.getLangId());
            String sql = activity.mcqQuery.toString();
            Mcq question = null;
            String[] params = new String[] {activity.subject.getSubjectId(), activity.subject.getLangId()};
            Cursor cursor = null;
            // Any query or read error is swallowed and leaves question null, so callers get null
            // both for no rows and for a failure. The cursor is closed either way.
            try {
                cursor = AppHelper.getDatabase().rawQuery(sql, params);
                if (cursor.moveToFirst()) {
                    question = QuizRepository.readMcq(cursor);
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            // Only the first row is read, even if the query matches more.
            return question;
        case 2:
            return activity.loadMcqs(false);
        case 3:
            // The old subject's position is saved before the lookup below replaces
            // activity.subject. With no subject, only the lookup runs.
            if (activity.subject != null) {
                // keep track of last seen index
                AppHelper.execSqlSafely("update tbl_sbj_mcq set last_quiz_index="+ activity.quizIndex +" where id=" + activity.subject.getId());
            }
            activity.subject = activity.subjectInfo = SubjectHelper.findMcqSubject(activity.subjectId, BActivity.userProfile.getLangId());
            // True only when a subject was found for subjectId in the profile's language.
            return (activity.subject == null)? false : true;
        case 0:
            // Copies the activity's hint, favourite, note and native id lists into the shared
            // profile.
            BActivity.userProfile.setMcqHintIdList(activity.mcqHintIdList);
            BActivity.userProfile.setMcqFvtIdList(activity.mcqFvtIdList);
            BActivity.userProfile.setMcqNoteIdList(activity.mcqNoteIdList);
            BActivity.userProfile.setMcqNativeIdList(activity.mcqNativeIdList);
            // useCountUpdated makes repeated runs on the same activity count the view once.
            // last_used_at and last_quiz_index below are rewritten on every run.
            if (!activity.useCountUpdated) {
                // record quiz view count (once)
                AppHelper.execSqlSafely("update tbl_sbj_mcq set use_count=use_count+1 where id=?", activity.subject.getId());
                AppHelper.execSqlSafely("update tbl_mcq_parent set is_new=0, use_count=use_count+1 where parent_id=? and lang_id=?", activity.subject.getParentId(), activity.subject.getLangId());
                activity.useCountUpdated = true;
            }
            AppHelper.execSqlSafely("update tbl_mcq_parent set last_used_at=(select datetime(current_timestamp)) where parent_id=? and lang_id=?", activity.subject.getParentId(), activity.subject.getLangId());
            // keep track of last seen index
            AppHelper.execSqlSafely("update tbl_sbj_mcq set last_quiz_index=? where id=?", activity.quizIndex, activity.subject.getId());
            if (activity.subject.isNew()) {
                // record subject view history
                AppHelper.execSqlSafely("update tbl_sbj_mcq set is_new=0 where id="+ activity.subject.getId());
            }
            // mark the notice as seen
            if (!AppUtils.isAnyBlank(activity.noticeId)) {
                AppHelper.execSqlSafely("update tbl_notice set is_seen=1 where id=?", activity.noticeId);
            }
            // time spent on screen in seconds
            long timeSpent = (System.currentTimeMillis() - activity.startTime) / 1000;
            BActivity.userProfile.setMcqTimeSpent(BActivity.userProfile.getMcqTimeSpent() + timeSpent);
            activity.saveProfileToPrefs();
            // insert time spent
            if (timeSpent <= 0) {
                timeSpent = 0;
            } else {
                ContentValues values = new ContentValues();
                values.put("user_id", BActivity.userProfile.getId());
                values.put("subject_id", activity.subject.getSubjectId());
                values.put("lang_id", activity.subject.getLangId());
                values.put("country_id", activity.subject.getCountryId());
                // A blank notice id is stored as an empty string.
                values.put("notice_id", (AppUtils.isAnyBlank(activity.noticeId))? "" : activity.noticeId);
                values.put("view_count", activity.viewCount);
                values.put("time_spent", timeSpent);
                values.put("seen_at", AppUtils2.formatUtcTimestamp(activity.startTime));
                values.put("is_online", (BActivity.isOnline)? 1 : 0);
                timeSpent = AppHelper.getDatabase().insert("tbl_sbj_mcq_time_spent", null, values);
            }
            return timeSpent;
        default:
            // find subject
            activity.subject = activity.subjectInfo = SubjectHelper.findMcqSubject(activity.subjectId, BActivity.userProfile.getLangId());
            // validate
            if (activity.subject == null) {
                return new ArrayList<String>();
            }
            // The launching intent is also published as BActivity.pendingIntent.
            final Intent pendingIntent = BActivity.pendingIntent = activity.getIntent();
            // Objects.equals handles the case where the noticeTag extra is absent, without a null
            // check.
            if (Objects.equals(pendingIntent.getStringExtra("noticeTag"), "quizUpdates")) {
                // delete the MCQ named by the notice
                String mcqId = pendingIntent.getStringExtra("mcqId");
                String langId = pendingIntent.getStringExtra("langId");
                AppHelper.execSqlSafely("delete from tbl_mcq where mcq_id=? and lang_id=?", mcqId, langId);
            }
            // fetch last question index
            activity.quizIndex = activity.subject.getLastQuizIndex();
            // count quizzes available
            activity.mcqCount = QuizRepository.countMcqs(activity.subject.getSubjectId(), activity.subject.getLangId());
            // subject type filter
            if (!AppUtils.isAnyBlank(activity.mcqType)) {
                // typeMcqId is set only when a type filter is given, and holds one mcq_id of that
                // type.
                activity.typeMcqId = AppHelper.queryString("select mcq_id from tbl_mcq where subject_id=? and lang_id=? and type=?", activity.subject.getSubjectId(), activity.subject.getLangId(), activity.mcqType);
            }
            AppHelper.execSqlSafely("update tbl_sbj_mcq set last_used_at=(select datetime(current_timestamp)) where subject_id="+ activity.subject.getSubjectId() +" and lang_id="+ activity.subject.getLangId());
            // available MCQ types
            return AppHelper.queryStringList("select distinct type from tbl_mcq where subject_id=? and lang_id=?", activity.subject.getSubjectId(), activity.subject.getLangId());
        }
    }
}
