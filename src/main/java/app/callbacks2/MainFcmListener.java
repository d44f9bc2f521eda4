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

/**
 * Sends the messaging token to the server when it changed, and opens an incoming link on
 * MainActivity.
 */
public final class MainFcmListener implements OnSuccessListener<M3.b_2>, OnCompleteListener<String> {

    public final MainActivity activity;

    public MainFcmListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            // A request is made only when the profile has no token or holds a different one, so an
            // unchanged token sends nothing.
            if (AppUtils.isBlank(BActivity.userProfile.getFcmToken()) || !BActivity.userProfile.getFcmToken().equals(task.getResult())) {
                this.activity.fcmToken = (String) task.getResult();
                // An earlier token subscription is given b() unless it is null or c() is true, and
                // then it is replaced by the new handler.
                if (!(this.activity.tokenSubscription == null || this.activity.tokenSubscription.c())) {
                    this.activity.tokenSubscription.b();
                }
                A5.k_2<ApiResponse> d = App.getInstance().getApiService().updateFcmToken((String) task.getResult());
                // The same scheduler is used for both e and a.
                A5.j_2 scheduler = S5.f_2.b;
                A5.k_2 scheduled = d.e(scheduler).a(scheduler);
                ResponseHandler handler = new ResponseHandler(this, 4);
                scheduled.c(handler);
                this.activity.tokenSubscription = handler;
            }
        }
    }

    @Override
    public void onSuccess(M3.b_2 linkData) {
        Uri uri = null;
        try {
            if (!(linkData == null || linkData.a == null || linkData.a.b == null)) {
                uri = Uri.parse(linkData.a.b);
            }
            // No link is opened when the activity came with "isBackPressed" true, so coming back
            // does not reopen it.
            if (uri != null && !this.activity.getIntent().getBooleanExtra("isBackPressed", false)) {
                BActivity.pendingIntent = new Intent("android.intent.action.VIEW", uri);
                this.activity.startActivity(BActivity.pendingIntent);
            }
        } catch (Exception _ignored) {
        }
    }
}
