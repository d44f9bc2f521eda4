package app.listeners;

import android.content.DialogInterface;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.quizyshow.AboutActivity;

import app.callbacks2.ResponseHandler;
import app.firebase.installation.DispatchingCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Confirm button of the about screen's account dialog (kind 2, the only one created): it asks the
 * server to delete the account. DispatchingCallback 21 signs out and clears the profile when the
 * server agrees, and ResponseHandler 0 then restarts at the splash screen.
 */
public final class OnConfirmListener implements DialogInterface.OnClickListener {
    public final AboutActivity activity;
    public final int kind;

    public OnConfirmListener(AboutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (BActivity.userProfile == null) return;
        activity.loadingDialog.showWithCancelable(true);
        // A request still running is dropped, so only the newest answer is handled.
        if (activity.responseHandler != null && !activity.responseHandler.isDisposed()) {
            activity.responseHandler.dispose();
        }
        ResponseHandler observer = new ResponseHandler(activity, 0);
        App.getInstance().getApiService().deleteUserAccount(BActivity.userProfile.getId())
                .doOnSuccess(new DispatchingCallback(activity, 21))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        activity.responseHandler = observer;
    }
}
