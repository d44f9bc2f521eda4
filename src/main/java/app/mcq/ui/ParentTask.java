/*
 * Runs one of several database jobs for a PdfListFragment, chosen by kind, and returns a value
 * that a ParentSubscriber of the matching kind applies on the main thread. Kind 0 reloads pages of
 * parents until the adapter's item count is covered. Kind 1 counts active parents for the user's
 * language and loads the page at savedOffset. Kind 2 saves and marks the adapter's current
 * category as used. The default lists the parent ids that appear in tbl_pdf with no row in
 * tbl_pdf_parent.
 */
package app.mcq.ui;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.ParentType;
import com.valdera.network.pojo.Profile;
import com.valdera.utils.AppUtils;

import app.quiz.adapter.NewsCategoryAdapter;
import app.util.AppHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ParentTask implements Callable {

    // Selects which background query this task runs.
    public final int kind;
    public final PdfListFragment fragment;

    public ParentTask(PdfListFragment pdfListFragment, int kind) {
        this.kind = kind;
        this.fragment = pdfListFragment;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String str;
        PdfListFragment pdfListFragment = this.fragment;
        switch (this.kind) {
            case 0:
                ArrayList arrayList = new ArrayList();
                // Fetches pages of pageSize starting at offset arrayList.size() until it holds at
                // least otherItemCount rows. With otherItemCount 45 and pageSize 20, three full
                // pages give 60 rows. An empty page makes addAll return false and ends the loop.
                while (arrayList.size() < pdfListFragment.mainAdapter.otherItemCount) {
                    if (!arrayList.addAll(pdfListFragment.queryParents(pdfListFragment.pageSize, arrayList.size()))) {
                        break;
                    }
                }
                return arrayList;
            case 1:
                Profile profile = BActivity.userProfile;
                // The total goes into blankQueryTotal. A missing profile queries with an empty
                // language id, and a non-numeric answer becomes 0.
                pdfListFragment.blankQueryTotal = AppUtils.parseIntOrZero(AppHelper.queryString("select count(*) as count from tbl_pdf_parent where lang_id=? and is_active=1 and is_removed=0", profile != null ? profile.getLangId() : ""));
                return pdfListFragment.queryParents(pdfListFragment.pageSize, pdfListFragment.savedOffset);
            case 2:
                NewsCategoryAdapter feedAdapter = pdfListFragment.mainAdapter;
                // Returns 1L after the update when a current category exists, and 0L otherwise.
                // The upsert runs only when pendingTag is not blank.
                if (feedAdapter.current != null) {
                    if (!AppUtils.isAnyBlank(feedAdapter.pendingTag)) {
                        pdfListFragment.parentDao.upsert(ParentType.PDF, (Category) pdfListFragment.mainAdapter.current);
                    }
                    // Clears is_new, increments use_count and sets last_used_at for the row
                    // matching this parent and language.
                    AppHelper.execSqlSafely("update tbl_pdf_parent set is_new=0, use_count=use_count+1, last_used_at=(select datetime(current_timestamp)) where parent_id=" + ((Category) pdfListFragment.mainAdapter.current).getParentId() + " and lang_id=" + ((Category) pdfListFragment.mainAdapter.current).getLangId());
                    return 1L;
                }
                return 0L;
            default:
                try {
                    // Stripping the brackets from the list's toString gives a comma-separated
                    // string, so [3, 7] becomes "3, 7". Any failure, such as a null profile,
                    // yields an empty string.
                    str = AppHelper.queryStringList("select distinct parent_id from tbl_pdf where is_removed=0 and lang_id=? and parent_id not in (select distinct parent_id from tbl_pdf_parent where is_removed=0 and lang_id=?)", BActivity.userProfile.getLangId(), BActivity.userProfile.getLangId()).toString().replace("[", "").replace("]", "");
                } catch (Exception unused) {
                    str = "";
                }
                return str;
        }
    }
}
