/*
 * Handles taps, refresh and retry for the subject MCQ list screen. For most kinds a tapped subject
 * follows its action link, is returned to the caller in picker mode, or opens its questions. Kind
 * 1 switches the selected group filter instead. Refresh reloads ads, and retry fetches the MCQs
 * from the server again.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.ads.ResultCallback;
import app.ads.RetryCallback;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.CategoryItem;
import com.valdera.network.pojo.SubjectMcq;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.R;
import com.valdera.quizyshow.SubjectMcqListActivity;
import com.valdera.utils.AppUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import toast.ToastHelper;

public final class SubjectMcqCallback implements OnRefreshListener, app.ads.ResultCallback, app.ads.RetryCallback {
    public final com.valdera.quizyshow.SubjectMcqListActivity activity;
    public final int kind;

    public SubjectMcqCallback(SubjectMcqListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(int position, Object itemObj) {
        SubjectMcqListActivity activity = this.activity;
        switch (kind) {
            default:
                SubjectMcq subject = (SubjectMcq) itemObj;
                int value = com.valdera.quizyshow.SubjectMcqListActivity.INITIAL_OFFSET;
                // A subject that has both an action and a URI launches an outside intent built
                // from them, and the MCQ count is then reloaded.
                if (!AppUtils.isAnyBlank(subject.getAction(), subject.getUri())) {
                    com.valdera.comp.BActivity.pendingIntent = new Intent(subject.getAction(), android.net.Uri.parse(subject.getUri()));
                    activity.startActivity(com.valdera.comp.BActivity.pendingIntent);
                    activity.loadMcqCount();
                } else {
                    // requestCode 1 marks picker mode. A subject is returned only with at least 10
                    // quizzes, active and not removed; totalQuiz goes back as a string, for
                    // example "12".
                    if (activity.requestCode == 1) {
                        if (subject.getTotalQuiz() >= 10 && subject.isActive() && !subject.isRemoved()) {
                            Intent result = new Intent();
                            result.putExtra("subjectId", subject.getSubjectId());
                            result.putExtra("subjectName", subject.getName());
                            result.putExtra("parentName", subject.getParentName());
                            result.putExtra("imgUrl", subject.getImgUrl());
                            result.putExtra("totalQuiz", subject.getTotalQuiz() + "");
                            activity.setResult(Activity.RESULT_OK, result);
                            activity.finish();
                            activity.loadMcqCount();
                        } else {
                            // A count under 10 shows the count reason. Otherwise the subject is
                            // inactive or removed, so a subject with 12 quizzes that is inactive
                            // gets the not-subscribed message.
                            ToastHelper.show(activity, R.drawable.ic_warning_amber, 1, activity.getString(subject.getTotalQuiz() < 10 ? R.string.popup_mcq_count_reason : R.string.popup_not_subscribed));
                        }
                    } else {
                        Intent intent = new Intent(activity, com.valdera.quizyshow.McqActivity.class);
                        intent.putExtra("subjectId", subject.getSubjectId());
                        activity.startActivity(intent);
                    }
                }
                break;
            case 1:
                CategoryItem item = (CategoryItem) itemObj;
                // Tapping the group that is already selected does nothing.
                if (activity.groupAdapter.getSelectedIndex() != position) {
                    // The app bar is expanded only after the first load.
                    if (!activity.isFirstLoad)
                        activity.appBarLayout.setExpanded(true, true);
                    int previousIndex = activity.groupAdapter.getSelectedIndex();
                    activity.groupAdapter.selectedIndex = position;
                    // Both the previously selected row and the new one are redrawn, so the
                    // highlight moves. At start the index is -1, so only the new row is redrawn.
                    if (previousIndex > -1)
                        activity.groupAdapter.notifyItemChanged(previousIndex);
                    activity.groupAdapter.notifyItemChanged(position);
                    if (activity.groupAdapter.getSelectedIndex() > -1)
                        activity.selectedGroupId = AppUtils.parseIntOrZero(((CategoryItem) activity.subject.getGroupList().get(position)).getGroupId());
                    activity.onAdsRefresh();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        SubjectMcqListActivity activity = this.activity;
        int value = com.valdera.quizyshow.SubjectMcqListActivity.INITIAL_OFFSET;
        activity.refreshAds();
    }

    @Override
    public void retry() {
        com.valdera.quizyshow.SubjectMcqListActivity activity = this.activity;
        activity.fetchRemoteMcqs();
    }

}
