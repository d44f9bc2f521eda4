/*
 * Runs one of four favorite-question database reads for the favorites screen, chosen by the mode
 * passed in, all limited to the current user's language. Modes 1 and 2 first count the favorites
 * matching the adapter's pending search text and store that total on the activity, then return a
 * page or a full reload. Mode 0 lists one favorite per subject, and any other mode returns the
 * favorite ids as text. Counts are written straight onto the activity's fields, so they are
 * current only after this call returns.
 */
package app.callbacks2;

import app.data2.QuizRepository;
import app.util.AppHelper;

import com.valdera.comp.BActivity;
import com.valdera.quizyshow.FavoriteMcqActivity;
import com.valdera.utils.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FavoriteMcqLoader implements Callable {
    public final FavoriteMcqActivity activity;
    public final int mode;
    public FavoriteMcqLoader(FavoriteMcqActivity a, int i) {
        mode = i;
        activity = a;
    }

    @Override
    public Object call() {
        String sub = "";
        switch (mode) {
            case 0: {
                Object[] args = {BActivity.userProfile.getLangId()};
                activity.repository.getClass();
                // Grouping by subject_id yields one row per subject that has favorites, ordered by
                // subject name.
                return QuizRepository.queryMcqs("select * from tbl_mcq where is_favorite and lang_id=? group by subject_id order by subject_name", args);
            }
            case 1: {
                String condition = "select count(*) from tbl_mcq where is_favorite and lang_id=?";
                activity.pageOffset = AppUtils.parseIntOrZero(AppHelper.queryString(condition, BActivity.userProfile.getLangId()));
                // The subject filter applies only when there is no search text, so a search spans
                // every subject; with a subjectId of 0 or less, no filter is added.
                if (AppUtils.isAnyBlank(activity.adapter.pendingTag)) {
                    if (activity.subjectId > 0) {
                        sub = " and subject_id=" + activity.subjectId;
                    }
                }
                String q = "select count(*) as count from tbl_mcq where (quiz like ? or subject_name like ?)" +
                        sub +
                        " and is_favorite and lang_id=? order by datetime(fvt_updated_at) desc";
                activity.totalItems = AppUtils.parseIntOrZero(AppHelper.queryString(q, '%' + activity.adapter.pendingTag + '%', '%' + activity.adapter.pendingTag + '%', BActivity.userProfile.getLangId()));
                // pageCount is passed as the offset for the next page, while mode 2 instead
                // rebuilds from offset zero.
                return activity.queryFavorites(activity.pageCount);
            }
            case 2: {
                if (AppUtils.isAnyBlank(activity.adapter.pendingTag)) {
                    if (activity.subjectId > 0) {
                        sub = " and subject_id=" + activity.subjectId;
                    }
                }
                String query = "select count(*) as count from tbl_mcq where (quiz like ? or subject_name like ?)" +
                        sub +
                        " and is_favorite and lang_id=? order by datetime(fvt_updated_at) desc";
                activity.totalItems = AppUtils.parseIntOrZero(AppHelper.queryString(query, '%' + activity.adapter.pendingTag + '%', '%' + activity.adapter.pendingTag + '%', BActivity.userProfile.getLangId()));
                // reload as many rows as the adapter currently shows
                ArrayList list = new ArrayList<>();
                // Each call starts at the number of rows already gathered, and loading stops once
                // the adapter's displayed count is reached or a query returns no rows. A displayed
                // count of zero returns an empty list.
                while (list.size() < activity.adapter.otherItemCount) {
                    if (!list.addAll(activity.queryFavorites(list.size()))) {
                        break;
                    }
                }
                return list;
            }
            default: {
                String query = "select id from tbl_mcq where is_favorite and lang_id=?";
                // The list's text form has its brackets stripped, so ids printed as [4, 9] come
                // back as 4, 9, and no favorites gives an empty string.
                return AppHelper.queryStringList(query, BActivity.userProfile.getLangId()).toString().replace("[", "").replaceAll("]", "");
            }
        }
    }
}
