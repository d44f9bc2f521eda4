/*
 * Runs one of three database jobs for a NewsDetailFragment, picked by action, as a Callable meant
 * for a background thread. Action 0 returns a page of MCQ parents from the fragment's
 * subscriptions store, action 1 records that the adapter's current category was used, and any
 * other value returns the ids of subject MCQs whose parent row is absent. Paging state (mcqLoaded,
 * selectedItem, pageSize) is read from the fragment, and selectedItem may be set on it.
 */
package app.mcq.ui;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.ParentType;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.R;
import com.valdera.utils.AppUtils;

import app.util.AppHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PdfQueryCallable implements Callable {
    public final int action;
    public final NewsDetailFragment fragment;

    public PdfQueryCallable(NewsDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public Object call() {

        int LOAD_EXAM_CYCLES = 0;
        int SET_PUBLISHER_USED = 1;
        String viewableMcqs = "";
        NewsDetailFragment f = this.fragment;
        if (action == LOAD_EXAM_CYCLES) {
            Profile userProfile = BActivity.userProfile;
            AppUtils.parseIntOrZero(AppHelper.queryString("select count(*) as count from tbl_mcq_parent " + "where " + "lang_id=? and is_active=1 and is_removed=0", userProfile != null ? userProfile.getLangId() : viewableMcqs));

            ArrayList parents;
            int offset = f.mcqLoaded;
            Category blank = null;
            if (offset <= 0) {
                if (f.selectedItem == null)
                    f.selectedItem = new Category(0, f.getString(R.string.all), 0);
            }
            // The pinned row is looked up whenever selectedItem has a non-negative id, not only on
            // the first page, so later pages can exclude it too.
            if (f.selectedItem != null && f.selectedItem.getId() >= 0)
                blank = f.subscriptions.queryFirst(ParentType.MCQ, "select * from tbl_mcq_parent where is_ad=0 and is_new=1 and lang_id=? and is_active=1 and is_removed=0 order by datetime(last_used_at) desc limit 1", userProfile != null ? userProfile.getLangId() : "0");

            Object excludedParentId = blank == null ? Integer.valueOf(0) : blank.getParentId();
            Profile profile = BActivity.userProfile;
            // With a pinned row, later pages shift the offset back by one because the first page
            // carried that row in addition; e.g. mcqLoaded 51 queries from offset 50.
            parents = f.subscriptions.queryList(ParentType.MCQ, "select * from tbl_mcq_parent where parent_id!=? and lang_id=? and is_active=1 and is_removed=0 order by case when ((uri!='' and action!='' and is_new=1) or (is_ad=1 and is_new=1)) or is_new=0 then 0 else 1 end, datetime(last_used_at) desc limit ? offset ?", excludedParentId, profile == null ? "0" : profile.getLangId(), f.pageSize, blank != null && offset > 0 ? offset - 1 : offset);

            if (blank != null && offset <= 0) parents.add(0, blank);

            return parents;
        } else if (action == SET_PUBLISHER_USED) {
            Long updated;
            // With no current item nothing is written and 0 is returned; 1 means the update was
            // issued.
            if ((Category) f.mcqAdapter.current == null) {
                updated = 0L;
            } else {
                // During a search the selected category is upserted before it is marked used.
                if (!AppUtils.isAnyBlank(f.mcqAdapter.pendingTag))
                    f.subscriptions.upsert(ParentType.MCQ, f.selectedItem);
                AppHelper.execSqlSafely("update tbl_mcq_parent set is_new=0, use_count=use_count+1, last_used_at=(select datetime(current_timestamp)) " + "where parent_id=" + ((Category) f.mcqAdapter.current).getParentId() + " and lang_id=" + ((Category) f.mcqAdapter.current).getLangId());
                updated = 1L;
            }
            return updated;
        } else {
            try {
                // A List's toString with its brackets removed gives a comma-separated string, e.g.
                // [3, 7] becomes "3, 7"; any failure, such as no profile, leaves the empty string.
                viewableMcqs = AppHelper.queryStringList("select distinct parent_id from tbl_sbj_mcq where is_removed=0 and lang_id=? and parent_id not in (select distinct parent_id from tbl_mcq_parent where is_removed=0 and lang_id=?)", BActivity.userProfile.getLangId(), BActivity.userProfile.getLangId()).toString().replace("[", "")
                        .replace("]", "");
            } catch (Exception ignored) {
            }
            return viewableMcqs;
        }
    }
}
