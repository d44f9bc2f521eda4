/*
 * Runs PdfListActivity's database work as a Callable off the main thread, and the task id picks
 * the job. The default job finds the PDF category into currentCategory, which id 1 stores. It may
 * also prepend a pseudo group that PdfListCallbacks indexes by position. Id 2 logs a view of
 * pdfAdapter.currentItem, id 3 reloads pages until otherItemCount items are back, and id 0 counts
 * search matches for pendingTag before returning the next page.
 */
package app.callbacks2;

import android.content.ContentValues;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.BookItem;
import com.valdera.network.pojo.CategoryItem;
import com.valdera.network.pojo.ParentType;
import com.valdera.quizyshow.PdfListActivity;
import com.valdera.utils.AppUtils;

import app.util.AppHelper;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PdfListDataTask implements Callable {

    /**
     * Ids 0 to 3 have their own cases, and any other id runs the category-loading default.
     */
    public final int taskId;

    public PdfListDataTask(PdfListActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    public final PdfListActivity activity;

    @Override
    public final Object call() {
        var activity = this.activity;
        switch(taskId) {
        case 1:
            // store the category fetched from the server
            return activity.helper2.upsert(ParentType.PDF, activity.currentCategory);
        case 2:
            // track time spent on PDF
            // remember the item picked from a search
            if (!AppUtils.isAnyBlank(activity.pdfAdapter.pendingTag) && (activity.pdfAdapter.currentItem != null)) {
                activity.database.savePdf((BookItem) activity.pdfAdapter.currentItem);
            }
            // update selected pdf history
            if (activity.pdfAdapter.currentItem != null) {
                AppHelper.execSqlSafely("update tbl_pdf set is_new=0, use_count=use_count+1, last_used_at=(select datetime(current_timestamp)) where pdf_id="
                        + ((BookItem) activity.pdfAdapter.currentItem).getPdfId() + " and lang_id=" + ((BookItem) activity.pdfAdapter.currentItem).getLangId());
            }
            // insert PDF view history
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            ContentValues values = new ContentValues();
            values.put("user_id", BActivity.userProfile.getId());
            values.put("pdf_id", ((BookItem) activity.pdfAdapter.currentItem).getPdfId());
            values.put("lang_id", ((BookItem) activity.pdfAdapter.currentItem).getLangId());
            values.put("country_id", ((BookItem) activity.pdfAdapter.currentItem).getCountryId());
            values.put("notice_id", "");
            values.put("view_count", 1);
            values.put("time_spent", 1);
            values.put("seen_at", timestamp.toString());
            values.put("is_online", BActivity.isOnline ? 1 : 0);
            // Returns the new row id.
            return AppHelper.getDatabase().insert("tbl_pdf_time_spent", null, values);
        case 3:
            // reload items up to the current count
            ArrayList<BookItem> remoteItems = new ArrayList<>();
            // Each pass requests the page starting at the current size, and an empty page makes
            // addAll return false, which ends the loop. For example, with pages of 20, an
            // otherItemCount of 45 takes three calls, or fewer if the data runs out.
            while (remoteItems.size() < activity.pdfAdapter.otherItemCount) {
                if (!remoteItems.addAll(activity.queryItems(remoteItems.size()))) {
                    break;
                }
            }
            return remoteItems;
        default:
            // load available categories
            activity.currentCategory = activity.helper2.findParent(ParentType.PDF, activity.parentId, BActivity.userProfile.getLangId());
            // validate
            if (activity.currentCategory != null && (activity.currentCategory.getParentIdInt() > 0)) {
                // track category views
                AppHelper.execSqlSafely("update tbl_pdf_parent set is_new=0, use_count=use_count+1, last_used_at=(select datetime(current_timestamp)) where parent_id=" + activity.currentCategory.getParentId() + " and lang_id=" + activity.currentCategory.getLangId());
                // load category group usage
                activity.groupFilterEnabled = (AppHelper.queryInt("select count(*) from tbl_pdf where use_count>0 and parent_id=? and lang_id=?", activity.currentCategory.getParentId(), activity.currentCategory.getLangId()) > 0);
                // add a leading group with id -1
                if (activity.groupFilterEnabled && !activity.currentCategory.getGroupList().isEmpty()) {
                    activity.selectedGroup = new CategoryItem();
                    activity.selectedGroup.setGroupId("-1");
                    activity.selectedGroup.setName(activity.getString(2131821186));
                    activity.currentCategory.getGroupList().add(0, activity.selectedGroup);
                }
            }
            // True whenever a category was found, even one with parent id 0.
            return activity.currentCategory != null;
        case 0:
            // count the items matching the search
            activity.searchThreshold = AppUtils.parseIntOrZero(AppHelper.queryString("select count(*) as count from tbl_pdf where lang_id=? and is_active=1 and is_removed=0 and (name like ? or eng_name like ? or parent_name like ? or parent_eng_name like ? or parent_search_key like ? or search_key like ? or group_name like ? or group_eng_name like ?)" +
                            activity.buildParentFilter(),
                    (BActivity.userProfile != null)? BActivity.userProfile.getLangId() : "",
                    "%"+ activity.pdfAdapter.pendingTag +"%",
                    "%"+ activity.pdfAdapter.pendingTag +"%",
                    "%"+ activity.pdfAdapter.pendingTag +"%",
                    "%"+ activity.pdfAdapter.pendingTag +"%",
                    "%"+ activity.pdfAdapter.pendingTag +"%",
                    "%"+ activity.pdfAdapter.pendingTag +"%",
                    "%"+ activity.pdfAdapter.pendingTag +"%",
                    "%"+ activity.pdfAdapter.pendingTag +"%"));
            // Returns the page that follows the loadedItems already shown.
            return activity.queryItems(activity.loadedItems);
        }
    }
}
