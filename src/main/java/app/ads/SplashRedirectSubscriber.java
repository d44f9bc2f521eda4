/*
 * Ends an RxJava Completable by sending the user back to SplashActivity, whether it completed or
 * failed. Both paths first dismiss the loading dialog, then store the restart intent in the static
 * BActivity.pendingIntent and start it with flags that clear the current task; an error also shows
 * a long failure toast first.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import io.reactivex.observers.DisposableCompletableObserver;
import toast.ToastHelper;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.R;
import com.valdera.quizyshow.SplashActivity;

public final class SplashRedirectSubscriber extends DisposableCompletableObserver {

    public final LoadingDialog dialog;
    public final BActivity activity;

    public SplashRedirectSubscriber(LoadingDialog loadingDialog, BActivity activity) {
        super();
        this.dialog = loadingDialog;
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        dialog.dismiss();
        Context context = this.activity;
        ToastHelper.show(context, R.drawable.toast_ic_bad, Toast.LENGTH_LONG,
                context.getString(R.string.couldntReachMatrix));
        BActivity.pendingIntent = new Intent(context, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK empties the existing task, so SplashActivity starts alone and
        // Back does not return to earlier screens.
        BActivity.pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(BActivity.pendingIntent);
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
        Context context = this.activity;
        BActivity.pendingIntent = new Intent(context, SplashActivity.class);
        BActivity.pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(BActivity.pendingIntent);
    }
}
