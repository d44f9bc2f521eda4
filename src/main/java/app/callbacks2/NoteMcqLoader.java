/*
 * Runs local database queries for the notes screen as a Callable, which NoteMcqResultCallback
 * wraps in Single.fromCallable on the io scheduler. Type 0 counts notes and loads the page at the
 * activity's offset. Type 1 lists one row per subject for the filter menu, and type 2 reloads as
 * many rows as were shown. Any other type returns the ids of noted questions as one comma-joined
 * string. Counts are written into the activity's fields as a side effect before the list is
 * returned.
 */
package app.callbacks2;

import com.valdera.comp.BActivity;
import com.valdera.quizyshow.NoteMcqActivity;
import com.valdera.utils.AppUtils;

import app.data2.QuizRepository;
import app.util.AppHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NoteMcqLoader implements Callable<Object> {

    // Selects which query this loader runs
    public final int type;
    public final NoteMcqActivity activity;

    public NoteMcqLoader(NoteMcqActivity noteMcqActivity, int type) {
        this.type = type;
        this.activity = noteMcqActivity;
    }

    @Override
    public final Object call() {
        String concat;
        NoteMcqActivity n = this.activity;
        switch (type) {
            case 0: {
                // pageNumber gets the count of every noted question in the user's language, with
                // no search or subject filter; an unparsable result becomes 0.
                n.pageNumber = AppUtils.parseIntOrZero(AppHelper.queryString("select count(*) from tbl_mcq where lang_id=? and note_txt is not null and note_txt!=''", BActivity.userProfile.getLangId()));
                // The subject filter applies only when no search tag is pending and a positive
                // subject id is set, so a search tag overrides the filter.
                if (!AppUtils.isAnyBlank(n.noteAdapter.pendingTag) || n.subjectFilterId <= 0) {
                    concat = "";
                } else {
                    concat = " and subject_id=" + n.subjectFilterId;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("select count(*) from tbl_mcq where (quiz like ? or note_txt like ? or subject_name like ?)" + concat + " and lang_id=? and note_txt is not null and note_txt !='' and note_id>0 order by datetime(note_updated_at) desc");
                // The pending tag is wrapped as %tag% for each of the three LIKE placeholders, so
                // it matches anywhere in the question, the note or the subject name.
                n.totalCount = AppUtils.parseIntOrZero(AppHelper.queryString(sb.toString(), new StringBuilder().append("%").append(n.noteAdapter.pendingTag).append("%").toString(), new StringBuilder().append("%").append(n.noteAdapter.pendingTag).append("%").toString(), new StringBuilder().append("%").append(n.noteAdapter.pendingTag).append("%").toString(), BActivity.userProfile.getLangId()));
                return n.queryNotes(n.offset);
            }
            case 1: {
                Object[] args = {BActivity.userProfile.getLangId()};
                // group by subject_id yields one row per subject, ordered by subject name.
                return QuizRepository.queryMcqs("select * from tbl_mcq where lang_id=? and note_txt is not null and note_txt !='' and note_id>0 group by subject_id order by subject_name", args);
            }
            case 2: {
                if (!AppUtils.isAnyBlank(n.noteAdapter.pendingTag) || n.subjectFilterId <= 0) {
                    concat = "";
                } else {
                    concat = " and subject_id=" + n.subjectFilterId;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("select count(*) from tbl_mcq where (quiz like ? or note_txt like ? or subject_name like ?)" + concat + " and lang_id=? and note_txt is not null and note_txt !='' and note_id>0 order by datetime(note_updated_at) desc");
                n.totalCount = AppUtils.parseIntOrZero(AppHelper.queryString(sb.toString(), new StringBuilder().append("%").append(n.noteAdapter.pendingTag).append("%").toString(), new StringBuilder().append("%").append(n.noteAdapter.pendingTag).append("%").toString(), new StringBuilder().append("%").append(n.noteAdapter.pendingTag).append("%").toString(), BActivity.userProfile.getLangId()));
                ArrayList arrayList = new ArrayList();
                // Pages are fetched again from zero until at least otherItemCount rows are held
                // or a page comes back empty, so a reload restores up to as many rows as the list
                // showed before.
                while (arrayList.size() < n.noteAdapter.otherItemCount) {
                    if (!arrayList.addAll(n.queryNotes(arrayList.size()))) {
                        break;
                    }
                }
                return arrayList;
            }
            default:
                // The brackets of the list's text form are stripped, so a list printing as [4, 9]
                // yields the string 4, 9.
                return AppHelper.queryStringList("select id from tbl_mcq where lang_id=? and note_txt is not null and note_txt!=''", BActivity.userProfile.getLangId()).toString().replace("[", "").replace("]", "");
        }
    }
}
