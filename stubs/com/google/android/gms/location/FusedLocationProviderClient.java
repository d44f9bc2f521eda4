package com.google.android.gms.location;

import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services' FusedLocationProviderClient, replacing the served class, not the
 * real SDK. The device's place is fixed by the settings quizyshow.location.lat and
 * quizyshow.location.lng (default New Delhi, 28.6139, 77.2090). A request for updates posts one
 * fix to the callback on the given looper; as the place never moves, later fixes would repeat it.
 */
public class FusedLocationProviderClient {
    private final Map<LocationCallback, Delivery> deliveries = new HashMap<>();

    /** The constructor the served LocationServices.getFusedLocationProviderClient(Activity) calls. */
    public FusedLocationProviderClient(Activity activity) {
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(System.getProperty("quizyshow.location.lat", "28.6139")));
        location.setLongitude(Double.parseDouble(System.getProperty("quizyshow.location.lng", "77.2090")));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Delivery delivery = new Delivery(new Handler(looper == null ? Looper.myLooper() : looper), callback,
                LocationResult.create(Collections.singletonList(location)));
        synchronized (deliveries) {
            Delivery earlier = deliveries.put(callback, delivery);
            if (earlier != null) {
                earlier.cancel();
            }
        }
        delivery.handler.post(delivery);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (deliveries) {
            Delivery delivery = deliveries.remove(callback);
            if (delivery != null) {
                delivery.cancel();
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * One pending fix for one callback; a removal before it runs takes it back off the looper.
     */
    private final class Delivery implements Runnable {
        final Handler handler;
        final LocationCallback callback;
        final LocationResult result;

        Delivery(Handler handler, LocationCallback callback, LocationResult result) {
            this.handler = handler;
            this.callback = callback;
            this.result = result;
        }

        void cancel() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            synchronized (deliveries) {
                if (deliveries.get(callback) != this) {
                    return;
                }
            }
            callback.onLocationResult(result);
        }
    }
}
