/*
 * Stand-in for FacebookMediationAdapter of the Meta Audience Network AdMob mediation adapter (not served
 * here). The app only names the class, to key network extras in
 * AdRequest.Builder.addNetworkExtrasBundle(). Not the real adapter.
 */
package com.google.ads.mediation.facebook;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class FacebookMediationAdapter implements MediationExtrasReceiver {
}
