/*
 * Completable observer shared by four callers, with the index deciding how target is cast: 0 to an
 * ExitDialogClickListener, 1 to a McqActivityAction, 2 to a PdfResultConsumer, and anything else
 * to a SplashActivity. The exit flow restarts at SplashActivity on both outcomes, adding a toast
 * on error. The MCQ flow shows a toast, then either completes or retries. The PDF flow either
 * loads or shows the error. The splash flow picks the next screen.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;

import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.McqActivity;
import com.valdera.quizyshow.PdfActivity;
import com.valdera.quizyshow.SplashActivity;

import io.reactivex.observers.DisposableCompletableObserver;
import toast.ToastHelper;

public final class QuizResultObserver extends DisposableCompletableObserver {

    public final int index;

    /**
     * Its runtime type must match index, or the cast in that branch throws ClassCastException.
     */
    public final Object target;

    public QuizResultObserver(Object target, int index) {
        super();
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onComplete() {
        Object target = this.target;
        switch (this.index) {
            case 0: {
                ExitDialogClickListener listener = (ExitDialogClickListener) target;
                listener.activity.loadingDialog.dismiss();
                (BActivity.pendingIntent = new Intent(listener.activity, SplashActivity.class)).setFlags(872448000);
                listener.activity.startActivity(BActivity.pendingIntent);
                return;
            }
            case 1: {
                McqActivityAction action = (McqActivityAction) target;
                Context context = action.activity;
                ToastHelper.show(context, 2131231046, 1, context.getString(2131820733));
                action.activity.onActionComplete();
                return;
            }
            case 2: {
                PdfActivity activity = ((PdfResultConsumer) target).activity;
                activity.checkStorageAndLoad();
                return;
            }
            default: {
                Profile profile = BActivity.userProfile;
                SplashActivity activity = (SplashActivity) target;
                // With no loaded profile, the splash moves on through navigateNext. With a
                // profile, it goes to the start screen unless showAppOpenAd is set, in which case
                // nothing happens here.
                if (profile == null) {
                    SplashActivity.navigateNext(activity);
                } else if (!activity.showAppOpenAd) {
                    activity.goToStartScreen();
                }
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        Object target = this.target;
        switch (this.index) {
            case 0: {
                ExitDialogClickListener listener = (ExitDialogClickListener) target;
                listener.activity.loadingDialog.dismiss();
                Context context = listener.activity;
                ToastHelper.show(context, 2131231021, 1, context.getString(2131821127));
                (BActivity.pendingIntent = new Intent(context, SplashActivity.class)).setFlags(872448000);
                context.startActivity(BActivity.pendingIntent);
                return;
            }
            case 1: {
                McqActivityAction action = (McqActivityAction) target;
                Context context = action.activity;
                ToastHelper.show(context, 2131231021, 1, context.getString(2131821276));
                McqActivity activity = action.activity;
                // After the toast, the pending task is passed back to retryLoad.
                McqActivity.retryLoad(activity, activity.pendingTask);
                return;
            }
            case 2: {
                PdfActivity activity = ((PdfResultConsumer) target).activity;
                activity.showError(null, error);
                return;
            }
            default:
                // Any error in the splash flow goes straight to navigateNext, whether or not a
                // profile exists.
                SplashActivity.navigateNext((SplashActivity) target);
                return;
        }
    }
}
