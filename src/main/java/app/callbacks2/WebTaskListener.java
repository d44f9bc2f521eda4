/*
 * One object serves several callbacks of the web screen: a swipe refresh, and the completion,
 * cancel and failure callbacks of a Firebase short dynamic link task. Each task outcome closes
 * loadingDialog if it is showing. Success stores the short link in savedUrl and calls
 * createShareLink, while an unsuccessful completion or a failure shows the same error toast.
 */
package app.callbacks2;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import toast.ToastHelper;
import com.valdera.quizyshow.WebActivity;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

/**
 * Handles a Play services task for the web screen, covering completion, cancel and failure.
 * onRefresh refreshes ads.
 */
public final class WebTaskListener implements SwipeRefreshLayout.OnRefreshListener, OnCompleteListener, OnCanceledListener, OnFailureListener {

    public final WebActivity activity;

    public WebTaskListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshAds();
    }

    @Override
    public void onComplete(Task task) {
        // The dialog is dismissed before the finishing check, so it closes even when the screen is
        // going away.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (activity.finishing) {
            return;
        }
        if (task.isSuccessful()) {
            // getResult is cast to ShortDynamicLink, so this listener works only with a short
            // dynamic link task.
            activity.savedUrl = ((ShortDynamicLink) task.getResult()).getShortLink().toString();
            activity.createShareLink();
        } else {
            ToastHelper.show(activity, 2131231021, Toast.LENGTH_LONG,
                    activity.getString(2131821276));
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onCanceled() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Exception e) {
        ToastHelper.show(activity, 2131231021, Toast.LENGTH_LONG,
                activity.getString(2131821276));
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
