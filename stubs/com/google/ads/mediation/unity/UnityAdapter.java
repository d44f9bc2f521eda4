/*
 * Stand-in for UnityAdapter of the Unity Ads AdMob mediation adapter (not served
 * here). The app only names the class, to key network extras in
 * AdRequest.Builder.addNetworkExtrasBundle(). Not the real adapter.
 */
package com.google.ads.mediation.unity;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class UnityAdapter implements MediationExtrasReceiver {
}
