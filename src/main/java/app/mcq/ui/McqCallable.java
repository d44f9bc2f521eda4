package app.mcq.ui;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.ParentType;
import com.valdera.network.pojo.Profile;
import com.valdera.utils.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.quiz.adapter.NewsCategoryAdapter;
import app.util.AppHelper;

/**
 * One background read or write of McqListFragment's MCQ parents (tbl_mcq_parent), picked by kind:
 * 0 reloads every row the grid holds, 1 counts the rows and reads the next page, 2 records the
 * clicked parent as used (1L, or 0L with none), and 3 lists the parent ids that local subjects
 * have but tbl_mcq_parent lacks.
 */
public final class McqCallable implements Callable<Object> {
    public final McqListFragment fragment;
    public final int kind;

    public McqCallable(McqListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0: {
                // Reads page after page until as many rows as the grid holds are back, so a list
                // of 45 rows with pages of 50 is read in one page.
                ArrayList<Category> rows = new ArrayList<>();
                while (rows.size() < fragment.mcqDataSource.otherItemCount) {
                    ArrayList<Category> page = fragment.queryMcqPage(fragment.pageSize, rows.size());
                    if (page.isEmpty()) break;
                    rows.addAll(page);
                }
                return rows;
            }
            case 1: {
                Profile profile = BActivity.userProfile;
                // The local total is where paging without a search tag stops (onLoadMore).
                fragment.pageThreshold = AppUtils.parseIntOrZero(AppHelper.queryString("select count(*) as count from tbl_mcq_parent where lang_id=? and is_active=1 and is_removed=0", profile != null ? profile.getLangId() : ""));
                return fragment.queryMcqPage(fragment.pageSize, fragment.resetCounter);
            }
            case 2: {
                NewsCategoryAdapter adapter = fragment.mcqDataSource;
                if (adapter.current == null) {
                    return 0L;
                }
                Category current = (Category) adapter.current;
                // A search result may come from the server only, so it is stored before its use
                // is recorded.
                if (!AppUtils.isAnyBlank(adapter.pendingTag)) {
                    fragment.mcqDatabase.upsert(ParentType.MCQ, current);
                }
                AppHelper.execSqlSafely("update tbl_mcq_parent set is_new=0, use_count=use_count+1, last_used_at=(select datetime(current_timestamp)) where parent_id=" + current.getParentId() + " and lang_id=" + current.getLangId());
                return 1L;
            }
            default:
                try {
                    // [12, 15] becomes "12, 15", the form the server takes for includeParentIds.
                    return AppHelper.queryStringList("select distinct parent_id from tbl_sbj_mcq where is_removed=0 and lang_id=? and parent_id not in (select distinct parent_id from tbl_mcq_parent where is_removed=0 and lang_id=?)", BActivity.userProfile.getLangId(), BActivity.userProfile.getLangId()).toString().replace("[", "").replace("]", "");
                } catch (Exception e) {
                    return "";
                }
        }
    }
}
