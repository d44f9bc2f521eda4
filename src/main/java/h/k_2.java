package h;

import android.os.LocaleList;

/**
 * AppCompat's AppCompatDelegate.Api24Impl under R8's name: a turns comma-separated language tags
 * into a LocaleList.
 */
public final class k_2 {
    private k_2() {
    }

    public static LocaleList a(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }
}
