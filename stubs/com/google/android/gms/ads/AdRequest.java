/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest. Nothing sends it anywhere, so the per-adapter
 * extras bundles the app attaches are not kept; loads answer "no fill". Not the real SDK.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
