/*
 * Bundles several callbacks of the question screen in one class, with the constructor's mode
 * choosing what run() and accept() do. run() does local database work: counting questions,
 * restoring the saved position for a question type, flagging a question as answered, and saving a
 * note. accept() takes a server reply and mirrors a favourite toggle or a bug report into tbl_mcq;
 * it does nothing when the reply's status is false. The other methods store a loaded native ad,
 * refresh content, and dismiss the loading dialog when a task fails or is cancelled.
 */
package app.callbacks2;

import android.content.ContentValues;
import android.widget.Toast;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.network.pojo.LoadState;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.sql.Timestamp;

import app.data2.QuizRepository;
import toast.ToastHelper;
import app.util.AppHelper;
import com.valdera.utils.AppUtils;
import com.valdera.utils.AppUtils2;

public final class McqCallback2 implements Consumer, Action, NativeAd.OnNativeAdLoadedListener, OnCanceledListener, OnFailureListener, SwipeRefreshLayout.OnRefreshListener {
    public final int mode;
    public final McqActivity activity;

    public McqCallback2(McqActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        McqActivity activity = this.activity;
        switch (mode) {
            case 1: {
                // getClass() throws NullPointerException here if repository is null, before any
                // count runs.
                activity.repository.getClass();
                activity.mcqCount = QuizRepository.countMcqs(
                        activity.subject.getSubjectId(),
                        activity.subject.getLangId());
                return;
            }

            case 3: {
                String[] params = {
                        activity.subject.getSubjectId(),
                        activity.subject.getLangId(),
                        activity.mcq.getType()};

                // Counts the questions that share the current question's subject, language and
                // type.
                String sql = "select count(*) from tbl_mcq " +
                        "where subject_id=? and lang_id=? and type=?";

                activity.repository.getClass();
                // The count comes back from queryString as text and is turned into an int for
                // totalCount.
                activity.totalCount = AppUtils.parseIntOrZero(AppHelper.queryString(
                        sql,
                        params[0],
                        params[1],
                        params[2]));

                activity.position =
                        activity.findMcqPosition(activity.mcq.getMcqId(), activity.mcq.getType());

                String langId = activity.subject.getLangId(),
                        subjectId = activity.subject.getSubjectId(),
                        type = activity.mcq.getType();

                // The preference key is built from language, subject and type. For language 1,
                // subject 5 and type 2 it is "mcq-1-5-2", and "0" is the default when nothing is
                // stored.
                String pName = "mcq-" + langId + "-" + subjectId + "-" + type;

                String iStr = AppUtils2.getPrefStringScoped(App.getInstance().getApplicationContext(),
                        pName, "0", false);

                activity.savedIndex = AppUtils.parseIntOrZero(iStr);

                activity.mcqCount = QuizRepository.countMcqs(
                        activity.subject.getSubjectId(),
                        activity.subject.getLangId());
                return;
            }

            case 4: {
                int i = McqActivity.visitCount;

                activity.getClass();
                // Flags this question's row as answered by the user.
                ContentValues cv = new ContentValues();
                cv.put("is_user_ans", 1);

                String whereClause = "id=?";
                String[] whereArgs = {activity.mcq.getId()};

                AppHelper.getDatabase().update("tbl_mcq", cv, whereClause, whereArgs);
                return;
            }

            default: {
                activity.repository.getClass();

                activity.mcqCount = QuizRepository.countMcqs(
                        activity.subject.getSubjectId(),
                        activity.subject.getLangId());

                String mcqId = activity.mcq.getId(),
                        noteId = activity.mcq.getNoteId(),
                        txt = activity.mcq.getNoteTxt();

                String created = activity.mcq.getNoteCreatedAt();
                // The note's creation time is wrapped in an array only so that isAnyBlank can test
                // it.
                String[] params = {created};
                Timestamp ts = new Timestamp(System.currentTimeMillis());
                // Timestamp.toString gives the local time in the form yyyy-mm-dd
                // hh:mm:ss.fffffffff.
                String nowStr = ts.toString();

                ContentValues cv = new ContentValues();
                cv.put("note_id", noteId);
                cv.put("note_txt", txt);
                // A blank creation time means the note is new, so the current time is used.
                // Otherwise the first creation time is kept. note_updated_at is always set to now.
                cv.put("note_created_at", AppUtils.isAnyBlank(params) ? nowStr : created);
                cv.put("note_updated_at", nowStr);

                String whereClause = "id=?";
                String[] whereArgs = {mcqId};

                AppHelper.getDatabase().update("tbl_mcq", cv, whereClause, whereArgs);
            }
        }
    }

    @Override
    public void accept(Object result) {
        ApiResponse response = (ApiResponse) result;
        McqActivity activity = this.activity;

        switch (mode) {
            case 0: {
                int i = McqActivity.visitCount;

                activity.getClass();
                // Nothing changes locally when the server rejects the toggle.
                if (response.getStatus()) {
                    // The favourite count is taken from the server's total rather than adjusted
                    // locally, and the profile is saved right after.
                    BActivity.userProfile.setMyFvtMcqCount(response.getTotalCount());
                    activity.saveProfileToPrefs();

                    // The flag is flipped only after the server reports success, so local state
                    // follows the server.
                    activity.mcq.setFavorite(!activity.mcq.isFavorite());

                    String id = activity.mcq.getId();
                    int fvt = activity.mcq.isFavorite() ? 1 : 0;

                    activity.repository.getClass();
                    try {
                        // ifnull keeps the first value of fvt_created_at, while fvt_updated_at is
                        // reset on every toggle.
                        String sql = "update tbl_mcq set is_favorite=?" +
                                ", fvt_created_at=ifnull(fvt_created_at, (select datetime(current_timestamp)))" +
                                ", fvt_updated_at=(select datetime(current_timestamp)) where id=?";

                        // Database errors are swallowed here, so the in-memory flag can differ
                        // from the stored row.
                        AppHelper.getDatabase().execSQL(sql, new Object[]{fvt, id});
                    } catch (Exception ignored) {

                    }
                }
                return;
            }

            default:
                int i = McqActivity.visitCount;

                activity.getClass();
                if (response.getStatus()) {
                    String id = activity.mcq.getId();

                    activity.repository.getClass();
                    try {
                        // Marks the row as reported and stamps created_at with the database's
                        // current time.
                        String bugSql = "update tbl_mcq set is_bug=1" +
                                ", created_at=(select datetime(current_timestamp)) where id=?";
                        AppHelper.getDatabase().execSQL(bugSql, new Object[]{id});
                    } catch (Exception ignored) {

                    }
                }
        }
    }


    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        McqActivity activity = this.activity;
        // Stores the ad and sets its state to SUCCESS; this class never sets a failure state.
        activity.nativeAd = nativeAd;
        activity.nativeAdState = LoadState.SUCCESS;
    }

    @Override
    public void onRefresh() {
        int i = McqActivity.visitCount;
        activity.refreshContent();
    }

    @Override
    public void onFailure(Exception e) {
        int i = McqActivity.visitCount;
        McqActivity activity = this.activity;

        // Shows a generic warning, then dismisses the loading dialog only if it exists and is
        // showing.
        ToastHelper.show(activity, R.drawable.ic_warning_orange, Toast.LENGTH_LONG, activity.getString(R.string.err_something_wrong));

        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onCanceled() {
        McqActivity activity = this.activity;
        // Cancellation dismisses the dialog in the same way but shows no toast.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
