/*
 * Runs the news screen's database reads as a Callable, chosen by mode. Mode 0 recounts matching
 * notices and reloads as many rows as the adapter already shows. Mode 1 recounts and fetches one
 * page starting at pageIndex. Any other mode lists one notice per category. Modes 0 and 1 write
 * the count into activity.totalCount as a side effect before returning their list. The three
 * results fit NewsResponseCallback's default branch, its mode 0 and its mode 1 respectively.
 */
package app.callbacks2;

import helpers.SqlBuilder;
import app.util.AppHelper;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.NotificationData;
import com.valdera.quizyshow.NewsActivity;
import com.valdera.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NewsLoader implements Callable {
    public final NewsActivity activity;
    public final int mode;

    public NewsLoader(NewsActivity activity, int i) {
        this.activity = activity;
        this.mode = i;
    }

    @Override
    public final Object call() {
        String str = "";
        NewsActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                int i = NewsActivity.INITIAL_VALUE;
                // The same search text fills all four LIKE placeholders, wrapped in % so it
                // matches anywhere in the title, message, topic name or search key. The fifth
                // argument is the user's language, and rows with topic_id 0 pass whatever the
                // language.
                StringBuilder sb = new StringBuilder("select count(*) from tbl_notice where (title like ? or message like ? or topic_name like ? or search_key like ?) and (topic_id=0 or lang_id=?)");
                // The category filter only applies when no search text is set
                String countSql2 = SqlBuilder.build(sb, AppUtils.isAnyBlank(new String[]{activity.searchQuery}) && activity.categoryId > 0 ? " and cat_id=" + activity.categoryId : str, " order by updated_at desc");
                String[] args = {SqlBuilder.build(new StringBuilder("%"), activity.searchQuery, "%"), SqlBuilder.build(new StringBuilder("%"), activity.searchQuery, "%"), SqlBuilder.build(new StringBuilder("%"), activity.searchQuery, "%"), SqlBuilder.build(new StringBuilder("%"), activity.searchQuery, "%"), BActivity.userProfile.getLangId()};
                // parseIntOrZero turns a missing or non-numeric count into 0, which the response
                // side shows as an empty list.
                activity.totalCount = AppUtils.parseIntOrZero(AppHelper.queryString(countSql2, args));
                List<NotificationData> list = new ArrayList<>();
                // Pages are fetched from offset list.size() until the list has as many rows as the
                // adapter shows or a page comes back empty. For example, 45 shown rows with 20-row
                // pages take three queries.
                while (list.size() < activity.newsAdapter.otherItemCount) {
                    List<NotificationData> page = activity.queryNotices(list.size());
                    // Stopping on an empty page keeps the loop from spinning when the table now
                    // holds fewer rows than the adapter count, for example after rows were
                    // removed.
                    if (page.isEmpty()) {
                        break;
                    }
                    list.addAll(page);
                }
                return list;
            }
            case 1: {
                int i2 = NewsActivity.INITIAL_VALUE;
                StringBuilder sb3 = new StringBuilder("select count(*) from tbl_notice where (title like ? or message like ? or topic_name like ? or search_key like ?) and (topic_id=0 or lang_id=?)");
                String countSql4 = SqlBuilder.build(sb3, AppUtils.isAnyBlank(new String[]{activity.searchQuery}) && activity.categoryId > 0 ? " and cat_id=" + activity.categoryId : str, " order by updated_at desc");
                String[] args2 = {SqlBuilder.build(new StringBuilder("%"), activity.searchQuery, "%"), SqlBuilder.build(new StringBuilder("%"), activity.searchQuery, "%"), SqlBuilder.build(new StringBuilder("%"), activity.searchQuery, "%"), SqlBuilder.build(new StringBuilder("%"), activity.searchQuery, "%"), BActivity.userProfile.getLangId()};
                activity.totalCount = AppUtils.parseIntOrZero(AppHelper.queryString(countSql4, args2));
                // pageIndex is the row offset; the response side advances it by the number of
                // notices it receives.
                return activity.queryNotices(activity.pageIndex);
            }
            default: {
                int i3 = NewsActivity.INITIAL_VALUE;
                // Grouping by cat_id yields one row per category, ordered by category name, whose
                // id and name feed the options menu.
                String query = "select * from tbl_notice  where (topic_id=0 or lang_id=?) group by cat_id order by cat_name";
                Object[] args3 = {BActivity.userProfile.getLangId()};
                return activity.database.queryList(activity, query, args3);
            }
        }
    }
}
