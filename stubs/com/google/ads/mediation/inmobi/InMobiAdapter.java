/*
 * Stand-in for InMobiAdapter of the InMobi AdMob mediation adapter (not served
 * here). The app only names the class, to key network extras in
 * AdRequest.Builder.addNetworkExtrasBundle(). Not the real adapter.
 */
package com.google.ads.mediation.inmobi;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class InMobiAdapter implements MediationExtrasReceiver {
}
