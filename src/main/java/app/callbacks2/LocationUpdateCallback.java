/*
 * Receives location updates for the main activity, stores the latest fix on it and then reloads
 * the profile. Any exception thrown while handling an update is caught and dropped, so a failing
 * reload never reaches the location client.
 */
package app.callbacks2;

import com.valdera.quizyshow.MainActivity;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public final class LocationUpdateCallback extends LocationCallback {
    public final com.valdera.quizyshow.MainActivity activity;

    public LocationUpdateCallback(com.valdera.quizyshow.MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        com.valdera.quizyshow.MainActivity activity = this.activity;
        // The catch below covers the super call, the assignment and loadProfile, so an error in
        // any of them is silently dropped.
        try {
            super.onLocationResult(locationResult);
            // The fix is stored on the activity before loadProfile runs, so the reload sees the
            // newest location.
            activity.lastLocation = locationResult.getLastLocation();
            DateFormat.getTimeInstance().format(new Date());
            com.valdera.quizyshow.MainActivity.loadProfile(activity);
        } catch (Throwable t) {
        }
    }

}
