/*
 * A single object serves as several callbacks for the exam configuration screen: an activity
 * result callback, an RxJava Consumer and Action, Play services task listeners for creating a
 * short dynamic link, and a swipe-to-refresh listener. A RESULT_OK result that carries data loads
 * a subject. A successful API response cancels one "challenge" notification per notified member.
 * The task listeners close the progress dialog and then either store the short link and share it,
 * or show a retry toast. The activity's progressDialog is the shared state that most handlers
 * close.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import app.ads.ResultCallback2;
import toast.ToastHelper;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.ExamConfigActivity;
import com.valdera.quizyshow.R;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.utils.AppUtils2;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public final class ExamConfigListener
        implements Consumer, Action, ResultCallback2,
        OnCompleteListener, OnCanceledListener, OnFailureListener,
        OnRefreshListener {
    public final ExamConfigActivity activity;

    public ExamConfigListener(ExamConfigActivity a) {
        activity = a;
    }

    @Override
    public void onResult(Object result) {
        // Only RESULT_OK with a non-null Intent loads a subject; cancelled results and results
        // without data are ignored.
        ActivityResult r = (ActivityResult) result;
        ExamConfigActivity a = activity;
        if (r.getResultCode() == Activity.RESULT_OK) {
            Intent intent = r.getData();
            if (intent != null) {
                a.loadSubjectFromIntent(intent);
            }
        }
    }

    @Override
    public void accept(Object value) {
        ApiResponse response = (ApiResponse) value;
        ExamConfigActivity a = activity;
        if (response.getStatus()) {
            // Each notified member id is passed with "challenge" to cancelNotification, so a list
            // of three ids makes three calls; a false status makes none.
            for (String memberId : response.getNotifiedMemberIdList()) {
                AppUtils2.cancelNotification(a, "challenge",
                        memberId);
            }
        }
    }

    @Override
    public void onRefresh() {
        activity.refreshAds();
    }

    @Override
    public void onCanceled() {
        ExamConfigActivity a = activity;
        if (a.progressDialog != null && a.progressDialog.isShowing()) {
            a.progressDialog.dismiss();
        }
    }

    @Override
    public void onComplete(Task task) {
        ExamConfigActivity a = activity;
        if (a.progressDialog != null && a.progressDialog.isShowing()) {
            a.progressDialog.dismiss();
        }
        // The dialog is dismissed first; a finishing activity then stops here, so nothing is
        // shared or toasted on a closing screen.
        if (a.finishing) {
            return;
        }
        if (task.isSuccessful()) {
            ShortDynamicLink result = (ShortDynamicLink) task.getResult();
            // The short link string is written to the static BActivity.pageTitle just before
            // shareExamLink is called.
            BActivity.pageTitle = result.getShortLink().toString();
            a.shareExamLink();
        } else {
            ToastHelper.show(a, R.drawable.warning,
                    Toast.LENGTH_LONG,
                    a.getString(R.string.try_again));
            if (a.progressDialog != null && a.progressDialog.isShowing()) {
                a.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        ExamConfigActivity a = activity;
        ToastHelper.show(a, R.drawable.warning, Toast.LENGTH_LONG,
                a.getString(R.string.try_again));
        if (a.progressDialog != null && a.progressDialog.isShowing()) {
            a.progressDialog.dismiss();
        }
    }

    @Override
    public void run() {
        // This Action dismisses the dialog without the null or showing checks used elsewhere, so
        // progressDialog must already be set when it runs.
        activity.progressDialog.dismiss();
    }
}
