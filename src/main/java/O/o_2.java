package O;

import android.os.LocaleList;

/**
 * androidx.core's LocaleListPlatformWrapper under R8's name: a LocaleListCompat's platform list.
 */
public final class o_2 {
    private final LocaleList localeList;

    public o_2(LocaleList localeList) {
        this.localeList = localeList;
    }

    public boolean isEmpty() {
        return localeList.isEmpty();
    }
}
