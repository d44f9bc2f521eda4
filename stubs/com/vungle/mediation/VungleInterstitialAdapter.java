/*
 * Stand-in for the Vungle AdMob mediation adapter class VungleInterstitialAdapter (not served here).
 * The app names the class to key network extras, and its merged glue (AdEventHandler) reads the
 * adapter's interstitial listener through the adapter's R8 accessor j(). Nothing requests an ad
 * through it here, so no listener is ever set. Not the real adapter.
 */
package com.vungle.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public class VungleInterstitialAdapter implements MediationInterstitialAdapter {
    private MediationInterstitialListener mediationInterstitialListener;

    // R8-generated accessor of the adapter's listener field, under the name the glue calls.
    public static MediationInterstitialListener j(VungleInterstitialAdapter adapter) {
        return adapter.mediationInterstitialListener;
    }
}
