package analytics;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics' AnalyticsConnectorImpl under an R8 name (renamed
 * analytics.AnalyticsLoggerImpl), not the real SDK. Nothing is uploaded from this host: each event
 * is written to the log under the real SDK's "FA" tag, as the FirebaseAnalytics stand-in does.
 */
public class AnalyticsLoggerImpl implements AnalyticsLogger {
    private static final String TAG = "FA";

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        Log.v(TAG, "Logging event: origin=" + origin + ", name=" + name + ", params=" + params);
    }
}
