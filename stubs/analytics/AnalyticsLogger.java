package analytics;

import android.os.Bundle;

/**
 * Stand-in for Firebase Analytics' AnalyticsConnector under an R8 name (renamed
 * analytics.AnalyticsLogger), not the real SDK: where other Firebase SDKs log analytics events,
 * each with its origin. Crashlytics' event logger, which R8 merged into the glue class
 * app.ads.callbacks.AdEventHandler, logs through it.
 */
public interface AnalyticsLogger {
    void logEvent(String origin, String name, Bundle params);
}
