/*
 * Serves several roles for the exam group members screen: it listens for a short dynamic link
 * task, handles swipe-to-refresh and handles retry. Every task outcome dismisses the progress
 * dialog if it is showing. A successful result puts the short link into the static
 * BActivity.pageTitle and then calls shareGroupInvite. Failure and cancel show a toast or just
 * close the dialog.
 */
package app.callbacks2;

import app.ads.RetryCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import toast.ToastHelper;

import com.valdera.comp.BActivity;
import com.valdera.quizyshow.ExamGroupMembersActivity;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public final class ExamGroupMembersCallback implements OnCompleteListener, OnCanceledListener, OnFailureListener, RetryCallback, OnRefreshListener {

    public final ExamGroupMembersActivity activity;

    public ExamGroupMembersCallback(ExamGroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        ToastHelper.show(activity, 2131231021, 1, activity.getString(2131821276));
        if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onCanceled() {
        if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onComplete(Task task) {
        if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // The task result is ignored once the activity is finishing, but the dialog has already
        // been dismissed above.
        if (!activity.finishing) {
            if (task.isSuccessful()) {
                // The result is cast to ShortDynamicLink, so this listener must only be attached
                // to a short dynamic link task. The link is stored before shareGroupInvite runs,
                // so that call can read it.
                BActivity.pageTitle = ((ShortDynamicLink) task.getResult()).getShortLink().toString();
                activity.shareGroupInvite();
            } else {
                ToastHelper.show(activity, 2131231021, 1, activity.getString(2131821276));
                if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads the ads, while retry reloads the member list.
        activity.refreshAds();
    }

    @Override
    public void retry() {
        activity.loadMembers();
    }
}
