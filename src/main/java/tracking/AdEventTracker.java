package tracking;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdera.app.App;
import com.valdera.network.pojo.AdType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Remembers, per ad slot, when an ad was last shown and how many were shown today, so the ad
 * config's intervals and daily caps hold across app restarts. Kept in the app's preferences.
 */
public final class AdEventTracker {
    private static final String PREFS = "ad_events";

    private AdEventTracker() {
    }

    /** Called each time an ad of this slot is shown. */
    public static synchronized void trackAdDisplay(AdType type) {
        SharedPreferences prefs = prefs();
        String today = today();
        int count = today.equals(prefs.getString(type.name() + "_day", null)) ? prefs.getInt(type.name() + "_count", 0) : 0;
        prefs.edit()
                .putString(type.name() + "_day", today)
                .putInt(type.name() + "_count", count + 1)
                .putLong(type.name() + "_last", System.currentTimeMillis())
                .apply();
    }

    /** Ads of this slot shown since midnight; a count from an earlier day reads as 0. */
    public static synchronized int getTodayCount(AdType type) {
        SharedPreferences prefs = prefs();
        if (!today().equals(prefs.getString(type.name() + "_day", null))) {
            return 0;
        }
        return prefs.getInt(type.name() + "_count", 0);
    }

    /** True when no ad of this slot was shown within the last intervalSeconds. */
    public static synchronized boolean isIntervalPassed(AdType type, int intervalSeconds) {
        long last = prefs().getLong(type.name() + "_last", 0L);
        return System.currentTimeMillis() - last >= intervalSeconds * 1000L;
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
