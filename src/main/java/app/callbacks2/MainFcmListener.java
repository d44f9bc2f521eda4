/*
 * Receives two asynchronous results for MainActivity: a messaging token task and pending dynamic
 * link data. A token is sent on the io scheduler when the shared user profile holds a blank token
 * or a different one. The new token is also written to the activity's query field, and its upload
 * replaces any running one kept in tokenSubscription. A pending link is opened as a VIEW intent
 * unless the activity's intent carries isBackPressed set to true.
 */
package app.callbacks2;

import android.content.Intent;
import android.net.Uri;

import com.valdera.app.App;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.ApiResponse;
import com.valdera.quizyshow.MainActivity;
import com.valdera.utils.AppUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class MainFcmListener implements OnSuccessListener<PendingDynamicLinkData>, OnCompleteListener<String> {

    public final MainActivity activity;

    public MainFcmListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            if (AppUtils.isAnyBlank(BActivity.userProfile.getFcmToken()) || !BActivity.userProfile.getFcmToken().equals(task.getResult())) {
                this.activity.query = (String) task.getResult();
                // Disposes a still-running earlier upload so only the newest token request stays
                // active.
                if (!(this.activity.tokenSubscription == null || this.activity.tokenSubscription.isDisposed())) {
                    this.activity.tokenSubscription.dispose();
                }
                Single<ApiResponse> d = App.getInstance().getApiService().setUserFcmToken((String) task.getResult());
                Scheduler scheduler = Schedulers.io();
                Single scheduled = d.subscribeOn(scheduler).observeOn(scheduler);
                ResponseHandler handler = new ResponseHandler(this, 4);
                scheduled.subscribe(handler);
                // The handler is stored as the subscription so that a later token can dispose it.
                this.activity.tokenSubscription = handler;
            }
        }
    }

    @Override
    public void onSuccess(PendingDynamicLinkData linkData) {
        Uri uri = null;
        try {
            if (!(linkData == null || linkData.getLink() == null)) {
                uri = linkData.getLink();
            }
            // The intent is also kept in BActivity.pendingIntent before it starts, and any
            // exception in this block is swallowed, so a bad link leaves the activity as it is.
            if (uri != null && !this.activity.getIntent().getBooleanExtra("isBackPressed", false)) {
                BActivity.pendingIntent = new Intent("android.intent.action.VIEW", uri);
                this.activity.startActivity(BActivity.pendingIntent);
            }
        } catch (Exception _ignored) {
        }
    }
}
