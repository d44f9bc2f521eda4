/*
 * Runs background work for the subject MCQ list screen, with kind picking the job, and returns
 * each result to the caller. Kind 0 loads the parent category, marks it used and may add an "all
 * groups" entry. Kind 1 reloads the rows already shown, kind 2 counts search matches and loads a
 * page, and kind 3 logs a viewing of the current subject. Any other kind upserts the parent. Every
 * branch reads or writes fields on the shared activity, so later branches rely on what earlier
 * ones stored.
 */
package app.callbacks2;

import android.content.ContentValues;

import app.data.ParentDao;
import app.util.AppHelper;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.CategoryItem;
import com.valdera.network.pojo.ParentType;
import com.valdera.network.pojo.Profile;
import com.valdera.network.pojo.SubjectMcq;
import com.valdera.quizyshow.SubjectMcqListActivity;
import com.valdera.utils.AppUtils;
import helpers.SqlBuilder;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SubjectMcqTask implements Callable {
    public final SubjectMcqListActivity activity;
    public final int kind;

    public SubjectMcqTask(SubjectMcqListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object call() {
        SubjectMcqListActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int offset = SubjectMcqListActivity.INITIAL_OFFSET;
                ParentType type = ParentType.MCQ;
                String parentId = activity.parentId;
                String langId = BActivity.userProfile.getLangId();
                Category parent = activity.throttle.findParent(type, parentId, langId);
                // The result is stored on the activity even when null, and the branch returns
                // whether a parent was found.
                activity.subject = parent;
                // Usage is updated only for a parent whose numeric id is above 0; a missing or
                // zero id skips the update and the group setup.
                if (parent != null && parent.getParentIdInt() > 0) {
                    StringBuilder update = new StringBuilder();
                    update.append("update tbl_mcq_parent set is_new=0, use_count=use_count+1, last_used_at=(select datetime(current_timestamp)) where parent_id=");
                    update.append(activity.subject.getParentId());
                    update.append(" and lang_id=");
                    update.append(activity.subject.getLangId());
                    AppHelper.execSqlSafely(update.toString());
                    String countQuery = "select count(*) from tbl_sbj_mcq where use_count>0 and parent_id=? and lang_id=?";
                    String subjectParentId = activity.subject.getParentId();
                    String subjectLangId = activity.subject.getLangId();
                    boolean used;
                    // Any subject under this parent with a use count above 0 turns the group
                    // filter on.
                    if (AppHelper.queryInt(countQuery, subjectParentId, subjectLangId) > 0) {
                        used = true;
                    } else {
                        used = false;
                    }

                    activity.showGroupFilter = used;
                    if (used) {
                        // When the filter is on and groups exist, a synthetic group with id "-1"
                        // and a string-resource name goes in at index 0, ahead of the real groups.
                        if (!activity.subject.getGroupList().isEmpty()) {
                            activity.selectedGroup = new CategoryItem();
                            activity.selectedGroup.setGroupId("-1");
                            CategoryItem group = activity.selectedGroup;
                            String name = activity.getString(2131821186);
                            group.setName(name);
                            activity.subject.getGroupList().add(0, activity.selectedGroup);
                        }
                    }
                }

                return activity.subject != null;
            }
            case 1: {
                int offset = SubjectMcqListActivity.INITIAL_OFFSET;
                // As an example, if otherItemCount were 45 and each page held 20 rows, the loop
                // would fetch at offsets 0, 20 and 40 and return 60 rows. ArrayList.addAll returns
                // false only for an empty page.
                ArrayList list = new ArrayList();

                // Each page query is given the current list size as its offset, and pages are
                // appended until the list covers otherItemCount or a page adds no rows.
                while (list.size() < activity.mcqAdapter.otherItemCount) {
                    if (!list.addAll(activity.queryMcqPage(list.size()))) {
                        break;
                    }
                }

                return list;
            }
            case 2: {
                int offset = SubjectMcqListActivity.INITIAL_OFFSET;
                StringBuilder query = new StringBuilder();
                // The same %tag% pattern is matched against eight name and search columns, so the
                // eight pattern arguments below must stay in that order and number.
                query.append("select count(*) as count from tbl_sbj_mcq where lang_id=? and is_active=1 and is_removed=0 and (name like ? or eng_name like ? or parent_name like ? or parent_eng_name like ? or parent_search_key like ? or search_key like ? or group_name like ? or group_eng_name like ?)");
                query.append(activity.buildParentFilter());
                Profile profile = BActivity.userProfile;
                // Without a profile the language argument stays "".
                String langId = "";
                if (profile != null) {
                    langId = profile.getLangId();
                }

                // The match count is stored in searchThreshold, and the page at pageIndex is then
                // returned.
                activity.searchThreshold = AppUtils.parseIntOrZero(AppHelper.queryString(query.toString(), langId, SqlBuilder.concat(new StringBuilder("%"), activity.mcqAdapter.pendingTag, "%"), SqlBuilder.concat(new StringBuilder("%"), activity.mcqAdapter.pendingTag, "%"), SqlBuilder.concat(new StringBuilder("%"), activity.mcqAdapter.pendingTag, "%"), SqlBuilder.concat(new StringBuilder("%"), activity.mcqAdapter.pendingTag, "%"), SqlBuilder.concat(new StringBuilder("%"), activity.mcqAdapter.pendingTag, "%"), SqlBuilder.concat(new StringBuilder("%"), activity.mcqAdapter.pendingTag, "%"), SqlBuilder.concat(new StringBuilder("%"), activity.mcqAdapter.pendingTag, "%"), SqlBuilder.concat(new StringBuilder("%"), activity.mcqAdapter.pendingTag, "%")));
                return activity.queryMcqPage(activity.pageIndex);
            }
            case 3: {
                // The current subject is saved to the local store only when a search tag is set.
                if (!AppUtils.isAnyBlank(activity.mcqAdapter.pendingTag) && ((SubjectMcq) activity.mcqAdapter.currentItem) != null) {
                    activity.database.saveMcqSubject((SubjectMcq) activity.mcqAdapter.currentItem);
                }

                if (((SubjectMcq) activity.mcqAdapter.currentItem) != null) {
                    StringBuilder update = new StringBuilder();
                    update.append("update tbl_sbj_mcq set is_new=0, use_count=use_count+1, last_used_at=(select datetime(current_timestamp)) where subject_id=");
                    update.append(((SubjectMcq) activity.mcqAdapter.currentItem).getSubjectId());
                    update.append(" and lang_id=");
                    update.append(((SubjectMcq) activity.mcqAdapter.currentItem).getLangId());
                    AppHelper.execSqlSafely(update.toString());
                }

                // From here currentItem is used without a null check, so it must be set before
                // this kind runs.
                Timestamp timestamp = new Timestamp(System.currentTimeMillis());
                ContentValues values = new ContentValues();
                values.put("user_id", BActivity.userProfile.getId());
                values.put("subject_id", ((SubjectMcq) activity.mcqAdapter.currentItem).getSubjectId());
                values.put("lang_id", ((SubjectMcq) activity.mcqAdapter.currentItem).getLangId());
                values.put("country_id", ((SubjectMcq) activity.mcqAdapter.currentItem).getCountryId());
                values.put("notice_id", "");
                // A new viewing row starts with view_count and time_spent of 1; is_online mirrors
                // isOnline.
                values.put("view_count", (Integer) 1);
                values.put("time_spent", (Integer) 1);
                values.put("seen_at", timestamp.toString());
                values.put("is_online", Integer.valueOf(BActivity.isOnline ? 1 : 0));
                // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
                return AppHelper.getDatabase().insert("tbl_sbj_mcq_time_spent", (String) null, values);
            }
            default: {
                int offset = SubjectMcqListActivity.INITIAL_OFFSET;
                // Other kinds write the loaded subject through ParentDao as an MCQ parent and
                // return the upsert result.
                return new ParentDao().upsert(ParentType.MCQ, activity.subject);
            }
        }
    }
}
