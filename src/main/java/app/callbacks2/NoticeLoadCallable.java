/*
 * Runs notice queries against the local database for NoticeActivity as a Callable, so the caller
 * can run them off the main thread. Mode 0 recounts the matching notices and reloads as many rows
 * as the list already held. Mode 1 returns one row per category. Other modes recount and then load
 * the next page, starting at pendingCount. Each count is stored in totalCount before the rows are
 * returned.
 */
package app.callbacks2;

import app.util.AppHelper;

import com.valdera.comp.BActivity;
import com.valdera.quizyshow.NoticeActivity;
import com.valdera.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NoticeLoadCallable
    implements Callable {

    public final int mode;
    public final NoticeActivity activity;

    public NoticeLoadCallable(NoticeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        NoticeActivity activity = this.activity;
        switch(mode) {
            case 0: {
                int pCount = NoticeActivity.INITIAL_VALUE;
                // The search text fills all four LIKE patterns, so abc becomes %abc%. The category
                // filter is appended only when the search text is blank and categoryId is above
                // zero; for example, categoryId 5 adds and cat_id=5.
                String value = AppHelper.queryString(
                    "select count(*) from tbl_notice where (title like ? or message like ? or topic_name like ? or search_key like ?) and (topic_id=0 or lang_id=?)"
                    + (AppUtils.isAnyBlank(activity.adapter.pendingTag) && activity.categoryId > 0 ? " and cat_id=" + activity.categoryId : "")
                    + " order by updated_at desc",
                    "%" + activity.adapter.pendingTag + "%", 
                    "%" + activity.adapter.pendingTag + "%", 
                    "%" + activity.adapter.pendingTag + "%", 
                    "%" + activity.adapter.pendingTag + "%", 
                    BActivity.userProfile.getLangId()
                );
                // A count that fails to parse becomes zero.
                activity.totalCount = AppUtils.parseIntOrZero(value);
                // Reload pages until the previously loaded amount is reached again
                List notices = new ArrayList();
                // Each pass loads from the current size, and addAll returns false on an empty
                // page, which ends the loop early. For example, with otherItemCount 25 and pages
                // of 10, passes at 0, 10 and 20 give 30 rows.
                while (notices.size() < activity.adapter.otherItemCount) {
                    if (!notices.addAll(activity.queryNotices(notices.size()))) {
                        break;
                    }
                }
                return notices;
            }
            case 1: {
                int pCount = NoticeActivity.INITIAL_VALUE;
                activity.getClass();
                // group by cat_id keeps one notice per category, ordered by category name.
                return activity.database.queryList(
                    activity,
                    "select * from tbl_notice  where (topic_id=0 or lang_id=?) group by cat_id order by cat_name", 
                    new Object[]{ BActivity.userProfile.getLangId() }
                );
            }
            default: {
                int pCount = NoticeActivity.INITIAL_VALUE;
                String value = AppHelper.queryString(
                    "select count(*) from tbl_notice where (title like ? or message like ? or topic_name like ? or search_key like ?) and (topic_id=0 or lang_id=?)"
                    + (AppUtils.isAnyBlank(activity.adapter.pendingTag) && activity.categoryId > 0 ? " and cat_id=" + activity.categoryId : "")
                    + " order by updated_at desc",
                    "%" + activity.adapter.pendingTag + "%", 
                    "%" + activity.adapter.pendingTag + "%", 
                    "%" + activity.adapter.pendingTag + "%", 
                    "%" + activity.adapter.pendingTag + "%", 
                    BActivity.userProfile.getLangId()
                );
                activity.totalCount = AppUtils.parseIntOrZero(value);
                // Loads one page, passing pendingCount as the starting point.
                return activity.queryNotices(activity.pendingCount);
            }
        }
    }
}
