/*
 * Runs database work for the web screen off the main thread, and the mode picks one of three jobs
 * on the activity's fields. Mode 0 finds webInfo from webId, or from pageId through tbl_web_page,
 * and returns whether it was found. Mode 1 records a visit: use counts, the notice marked seen,
 * the time added to the profile, and a row in tbl_web_time_spent. Other modes save webInfo and
 * stamp last-used times. Return types differ by mode: Boolean for mode 0 and the default, and Long
 * for mode 1.
 */
package app.callbacks2;

import android.content.ContentValues;

import app.util.AppHelper;
import app.data2.QuizRepository;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.WebPageItem;
import com.valdera.quizyshow.WebActivity;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

import java.util.concurrent.Callable;

import net.sqlcipher.Cursor;

public final class WebDataTask implements Callable {

    public final WebActivity activity;
    public final int mode;

    public WebDataTask(WebActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object call() {
        switch (mode) {
            case 0:
                // webId takes precedence over pageId. pendingUrl takes the country id of the
                // record that was found.
                if (!AppUtils.isAnyBlank(activity.webId)) {
                    activity.webInfo = QuizRepository.findWebByIdAndLang(
                            activity.webId, BActivity.userProfile.getLangId());
                    if (activity.webInfo != null) {
                        activity.pendingUrl = activity.webInfo.getCountryId();
                    }
                    return activity.webInfo != null;
                }
                if (!AppUtils.isAnyBlank(activity.pageId)) {
                    WebPageItem webPage = null;
                    String sql = "select * from tbl_web_page where id=? and is_removed=0";
                    String[] args = {activity.pageId};
                    // The cursor is closed in finally even if the query or the read throws. A
                    // failure leaves webPage null, so false is returned.
                    Cursor cursor = null;
                    try {
                        cursor = AppHelper.getDatabase().rawQuery(sql, args);
                        if (cursor.moveToFirst()) {
                            webPage = QuizRepository.readWebPage(cursor);
                        }
                    } catch (Exception e) {
                        // ignore
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (webPage != null) {
                        activity.pendingUrl = webPage.getCountryId();
                    }
                    // The assignment inside the condition runs only when a page row was found. The
                    // result is true only if that page's web record also exists for the profile
                    // language.
                    return webPage != null
                            && (activity.webInfo = QuizRepository.findWebByIdAndLang(
                            webPage.getWebId(), BActivity.userProfile.getLangId())) != null;
                }
                return Boolean.FALSE;

            case 1:
                if (activity.webInfo != null) {
                    // Once retrying is true, later calls skip the web use-count increment.
                    if (!activity.retrying) {
                        AppHelper.execSqlSafely("update tbl_web set use_count=use_count+1 where web_id="
                                + activity.webInfo.getWebId() + " and lang_id="
                                + activity.webInfo.getLangId());
                        activity.retrying = true;
                    }
                    if (activity.webInfo.isNew()) {
                        AppHelper.execSqlSafely("update tbl_web set is_new=0 where id="
                                + activity.webInfo.getId());
                    }
                }
                // hasError works the same way for the page use count: after the first increment it
                // is set, and later calls skip it.
                if (!AppUtils.isAnyBlank(activity.pageId) && !activity.hasError) {
                    execSqlWithArgs("update tbl_web_page set use_count=use_count+1 where id=?",
                            activity.pageId);
                    activity.hasError = true;
                }
                if (!AppUtils.isAnyBlank(activity.noticeId)) {
                    execSqlWithArgs("update tbl_notice set is_seen=1 where id=?",
                            activity.noticeId);
                }
                long pauseTime = System.currentTimeMillis();
                // Integer division truncates: 2500 ms counts as 2 seconds. Under 1000 ms gives 0,
                // which still saves the profile but returns 0L without inserting a row.
                long secondsSpent = (pauseTime - activity.resumeTime) / 1000;
                BActivity.userProfile.setWebTimeSpent(
                        BActivity.userProfile.getWebTimeSpent() + secondsSpent);
                activity.saveProfileToPrefs();
                if (secondsSpent <= 0) {
                    return 0L;
                }
                ContentValues values = new ContentValues();
                values.put("user_id", BActivity.userProfile.getId());
                // A missing webInfo or a blank field is stored as an empty string, and the
                // language falls back to the profile's.
                values.put("web_id", activity.webInfo == null ? "" : activity.webInfo.getWebId());
                values.put("page_id", AppUtils.isAnyBlank(activity.pageId) ? "" : activity.pageId);
                values.put("lang_id", activity.webInfo == null ? BActivity.userProfile.getLangId()
                        : activity.webInfo.getLangId());
                values.put("country_id",
                        AppUtils.isAnyBlank(activity.pendingUrl) ? "" : activity.pendingUrl);
                values.put("notice_id", AppUtils.isAnyBlank(activity.noticeId) ? "" : activity.noticeId);
                values.put("view_count", activity.zoomStep);
                values.put("time_spent", secondsSpent);
                values.put("web_url", AppUtils.isAnyBlank(activity.webUrl) ? "" : activity.webUrl);
                values.put("seen_at", AppUtils2.formatUtcTimestamp(activity.resumeTime));
                values.put("is_online", BActivity.isOnline ? 1 : 0);
                // Returns the row id that insert reports.
                return AppHelper.getDatabase().insert("tbl_web_time_spent", null, values);

            default:
                if (activity.webInfo == null) {
                    return Boolean.FALSE;
                }
                (new QuizRepository()).saveWeb(activity.webInfo);
                AppHelper.execSqlSafely("update tbl_web set last_used_at=(select datetime(current_timestamp)) where web_id="
                        + activity.webInfo.getWebId() + " and lang_id=" + activity.webInfo.getLangId());
                if (!AppUtils.isAnyBlank(activity.pageId)) {
                    execSqlWithArgs("update tbl_web_page set is_new=0, last_used_at=(select datetime(current_timestamp)) where id=?",
                            activity.pageId);
                }
                return activity.webInfo != null;
        }
    }

    /**
     * Runs a statement with bound arguments and swallows any exception, so a failed update does
     * not stop the steps after it.
     */
    private static void execSqlWithArgs(String sql, Object... args) {
        try {
            AppHelper.getDatabase().execSQL(sql, args);
        } catch (Exception e) {
            // ignore
        }
    }
}
