/*
 * Stand-in for the Vungle AdMob mediation adapter class VungleMediationAdapter (not served here): its
 * log tag and its conversion of a Vungle SDK error into an AdMob AdError. Not the real adapter.
 */
package com.google.ads.mediation.vungle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import com.vungle.ads.VungleError;

public class VungleMediationAdapter implements MediationExtrasReceiver {
    public static final String TAG = VungleMediationAdapter.class.getSimpleName();
    public static final String VUNGLE_SDK_ERROR_DOMAIN = "com.vungle.ads";

    public static AdError getAdError(VungleError error) {
        return new AdError(error.getCode(), error.getErrorMessage(), VUNGLE_SDK_ERROR_DOMAIN);
    }
}
