/*
 * Stand-in for IronSourceAdapter of the ironSource AdMob mediation adapter (not served
 * here). The app only names the class, to key network extras in
 * AdRequest.Builder.addNetworkExtrasBundle(). Not the real adapter.
 */
package com.google.ads.mediation.ironsource;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class IronSourceAdapter implements MediationExtrasReceiver {
}
