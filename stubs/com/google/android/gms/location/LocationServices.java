package com.google.android.gms.location;

import android.app.Activity;

/**
 * Stand-in for Play services' LocationServices (play-services-location), replacing the served
 * class, not the real SDK. It hands out the stand-in fused location and settings clients; the
 * served data classes (LocationRequest, LocationResult, LocationCallback, LocationSettingsRequest
 * and LocationSettingsResponse) are used as they are.
 */
public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient();
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient();
    }
}
