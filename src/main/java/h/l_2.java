package h;

import android.app.LocaleManager;
import android.os.LocaleList;

/**
 * AppCompat's AppCompatDelegate.Api33Impl under R8's name: a reads and b sets the app's locales
 * through the platform LocaleManager (API 33).
 */
public final class l_2 {
    private l_2() {
    }

    public static LocaleList a(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void b(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
