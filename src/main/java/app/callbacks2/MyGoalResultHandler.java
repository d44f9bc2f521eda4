/*
 * Serves MyGoalActivity both as an RxJava Consumer of ApiResponse and as a swipe-refresh listener
 * that calls onAdsRefresh. As a consumer, mode 1 marks the activity's notice row as seen in
 * tbl_notice when noticeId is not blank. Any other mode, on a true status, replaces the goal
 * fields of the shared user profile with values from the response and saves the profile.
 */
package app.callbacks2;

import android.database.DatabaseUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import io.reactivex.functions.Consumer;
import app.util.AppHelper;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.MyGoalActivity;
import com.valdera.utils.AppUtils;

public final class MyGoalResultHandler implements OnRefreshListener, Consumer {

    public final int mode;
    public final MyGoalActivity activity;

    public MyGoalResultHandler(MyGoalActivity myGoalActivity, int mode) {
        this.mode = mode;
        this.activity = myGoalActivity;
    }

    @Override
    public final void accept(Object value) {
        // Attached through doOnSuccess ahead of observeOn in MyGoalClickListener, so this runs on
        // the io thread that emits the response.
        ApiResponse response = (ApiResponse) value;
        switch (mode) {
            case 1:
                if(!AppUtils.isAnyBlank(activity.noticeId)) {
                    // sqlEscapeString wraps the id in single quotes and doubles any quote inside
                    // it, so id 7 becomes '7' in the statement.
                    AppHelper.execSqlSafely("update tbl_notice set is_seen=1 where id=" + DatabaseUtils.sqlEscapeString(activity.noticeId));
                }
                break;
            default:
                int i = MyGoalActivity.INITIAL_VALUE;
                MyGoalActivity myGoalActivity = activity;
                // On a false status the profile is left unchanged; on a true status the token is
                // blanked and cookies are cleared before the new goal data is written.
                if (response.getStatus()) {
                    BActivity.userProfile.setFcmToken("");
                    BActivity.userProfile.clearCookies();
                    BActivity.userProfile.setMyCatIds(response.getMyCatIds());
                    BActivity.userProfile.setMySubCatIds(response.getMySubCatIds());
                    BActivity.userProfile.setMyGoalCount(response.getTotalCount());
                    BActivity.userProfile.setMySubjectMcqCount(response.getTotalSubjectMcqCount());
                    BActivity.userProfile.setSubCategoryList(response.getContent().getSubCategoryList());
                    myGoalActivity.saveProfileToPrefs();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        activity.onAdsRefresh();
    }
}
