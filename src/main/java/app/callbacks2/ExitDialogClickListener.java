package app.callbacks2;

import android.content.DialogInterface;

import com.valdera.quizyshow.MainActivity;

import java.util.concurrent.TimeUnit;

import app.firebase.installation.DispatchingCallback;

/**
 * Exit confirmation. Shows a loading dialog that cannot be cancelled, then runs the job with a
 * one-second time argument.
 */
public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ExitDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.setVisible(true);
        DispatchingCallback callback = new DispatchingCallback(this, 23);
        J5.c_2 source = new J5.c_2(callback, 0);
        TimeUnit unit = TimeUnit.SECONDS;
        A5.j_2 scheduler = S5.f_2.a;
        G5.b_2.a(unit, "unit is null");
        G5.b_2.a(scheduler, "scheduler is null");
        // QuizResultObserver index 0 dismisses the dialog and restarts at SplashActivity on both
        // success and error.
        new J5.b_2(source, 1L, unit, scheduler).t(S5.f_2.b).n(B5.b_2.a()).r(new QuizResultObserver(this, 0));
    }
}
