/*
 * Dialog button handler for MainActivity. It shows a loading dialog that cannot be cancelled, then
 * runs a DispatchingCallback action in the background. The result goes to QuizResultObserver index
 * 0, which dismisses the dialog and restarts at SplashActivity on both success and failure.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.valdera.quizyshow.MainActivity;

import java.util.concurrent.TimeUnit;

import app.firebase.installation.DispatchingCallback;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ExitDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        // Cancelling is turned off both on the dialog and at show time, so the user cannot close
        // it while the work is pending.
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.showWithCancelable(false);
        DispatchingCallback callback = new DispatchingCallback(this, 23);
        Completable source = Completable.fromAction(callback);
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // The action runs on io as soon as it is subscribed. delay holds back only its completion,
        // by one second on computation; errors pass without the delay. observeOn delivers either
        // signal to the main thread.
        source.delay(1L, unit, scheduler).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new QuizResultObserver(this, 0));
    }
}
