/*
 * Stand-in for VungleAdapter of the Vungle AdMob mediation adapter (not served
 * here). The app only names the class, to key network extras in
 * AdRequest.Builder.addNetworkExtrasBundle(). Not the real adapter.
 */
package com.vungle.mediation;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class VungleAdapter implements MediationExtrasReceiver {
}
