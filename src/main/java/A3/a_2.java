package A3;

import android.os.Bundle;

/**
 * Firebase Crashlytics' AnalyticsEventReceiver under R8's name: onEvent gets each Firebase
 * Analytics event (app.ui.EventRouter turns it into a breadcrumb).
 */
public interface a_2 {
    void onEvent(String name, Bundle params);
}
