package app.callbacks2;

import android.content.IntentSender;
import android.os.Looper;

import A5.Completable;
import B5.AndroidSchedulers;
import C5.Disposable;
import E5.ExamErrorHandler;
import J5.ActionCompletable;
import S5.Schedulers;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.MainActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class MainActivityCallback implements OnFailureListener, ExamErrorHandler {
  public final MainActivity activity;

  public MainActivityCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Exception var1) {
    int statusCode;
    try {
      // Any failure that is not an ApiException fails the cast and returns here.
      statusCode = ((ApiException)var1).getStatusCode();
    } catch (Throwable var5) {
      return;
    }

    MainActivity activity = this.activity;
    try {
      // 6: the location settings can be resolved by the user
      if(statusCode == 6) {
        // Opens the system resolution dialog; its result comes back with request code 100.
        try {
          ((ResolvableApiException)var1).startResolutionForResult(activity, 100);
        } catch (IntentSender.SendIntentException var4) {
        }
      }

      // Updates are requested whatever the status code was. Callbacks arrive on the calling
      // thread's looper, and any throw is swallowed.
      activity.fusedLocationClient.requestLocationUpdates(activity.locationRequest, activity.locationCallback, Looper.myLooper());
      MainActivity.onLocationStarted(activity);
    } catch (Throwable var6) {
    }
  }

  @Override
  public void run() {
    boolean requested = MainActivity.locationRequested;
    MainActivity activity = this.activity;
    Profile profile = BActivity.userProfile;
    // The address job runs only when a profile exists and its address is not marked updated. An
    // earlier job still running is disposed first.
    if(profile != null && !profile.isAddressUpdated()) {
      Disposable var1 = activity.addressDisposable;
      if(var1 != null && !var1.isDisposed()) {
        activity.addressDisposable.dispose();
      }

      MainActivityAction action = new MainActivityAction(activity, 5);
      // The action runs on the IO scheduler and completes on the main thread.
      Completable completable = new ActionCompletable(action, 0).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());
      MainCallback var2 = new MainCallback(activity, 2);
      completable.subscribe(var2);
      activity.addressDisposable = var2;
    }
  }
}
