package com.google.android.gms.location;

import android.app.Activity;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services' SettingsClient, replacing the served class, not the real SDK. The
 * stand-in fused client answers whatever the device settings say, so every location settings
 * request is reported as satisfied.
 */
public class SettingsClient {

    /** The constructor the served LocationServices.getSettingsClient(Activity) calls. */
    public SettingsClient(Activity activity) {
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationSettingsResponse response = new LocationSettingsResponse();
        response.setResult(new LocationSettingsResult(Status.RESULT_SUCCESS));
        return Tasks.forResult(response);
    }
}
