/*
 * Stand-in for the InMobi SDK's InMobiSdk: init() always succeeds (the listener gets a null error on
 * the main thread); the GDPR consent is taken and not kept. Ads never fill (see InMobiBanner,
 * InMobiInterstitial). Not the real SDK.
 */
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";
    public static final String IM_GDPR_CONSENT_IAB = "gdpr_consent";

    private static volatile boolean initialized;

    private InMobiSdk() {
    }

    public static void init(Context context, String accountId, JSONObject consentObject,
            SdkInitializationListener listener) {
        initialized = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
        }
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }

    public static void updateGDPRConsent(JSONObject consentObject) {
    }

    // R8-renamed private SDK member the merged glue (app/callbacks/InitTask) calls; it forwards to
    // nothing here.
    public static void b() {
    }
}
