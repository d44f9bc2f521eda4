/*
 * Handles two main-screen events. onFailure reacts to a failed Google Play services location
 * check: it may ask the user to resolve it, then requests location updates and loads the profile.
 * run starts a background address job when the profile exists but its address is not updated. At
 * most one address job is kept, because each run disposes the stored one before starting another.
 */
package app.callbacks2;

import android.content.IntentSender;
import android.os.Looper;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import com.valdera.comp.BActivity;
import com.valdera.network.pojo.Profile;
import com.valdera.quizyshow.MainActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class MainActivityCallback implements OnFailureListener, Action {
  public final MainActivity activity;

  public MainActivityCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Exception var1) {
    int statusCode;
    try {
      // Any exception other than ApiException fails the cast and returns here, so no location
      // updates are requested.
      statusCode = ((ApiException)var1).getStatusCode();
    } catch (Throwable var5) {
      return;
    }

    MainActivity activity = this.activity;
    try {
      // 6: the location settings can be resolved by the user
      if(statusCode == 6) {
        try {
          ((ResolvableApiException)var1).startResolutionForResult(activity, 100);
        } catch (IntentSender.SendIntentException var4) {
        }
      }

      // Runs after the resolution attempt whatever the status code was. Updates are delivered on
      // the calling thread's looper, and any error from here on is swallowed.
      activity.fusedLocationClient.requestLocationUpdates(activity.locationRequest, activity.locationCallback, Looper.myLooper());
      MainActivity.loadProfile(activity);
    } catch (Throwable var6) {
    }
  }

  @Override
  public void run() {
    boolean requested = MainActivity.mainVisible;
    MainActivity activity = this.activity;
    Profile profile = BActivity.userProfile;
    if(profile != null && !profile.isAddressUpdated()) {
      Disposable var1 = activity.addressDisposable;
      // The previous job is disposed only if it is still active.
      if(var1 != null && !var1.isDisposed()) {
        activity.addressDisposable.dispose();
      }

      MainActivityTask action = new MainActivityTask(activity, 5);
      // The task runs on the IO scheduler and completes on the main thread.
      Completable completable = Completable.fromAction(action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      MainActivityTask3 var2 = new MainActivityTask3(activity, 2);
      completable.subscribe(var2);
      // Stored so the next run can cancel this job.
      activity.addressDisposable = var2;
    }
  }
}
