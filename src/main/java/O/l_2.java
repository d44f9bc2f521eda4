package O;

import android.os.LocaleList;

/**
 * androidx.core's LocaleListCompat under R8's names (the served core keeps these private): a is
 * the wrapped list, b the shared empty one.
 */
public final class l_2 {
    public static final l_2 b = new l_2(new o_2(LocaleList.getEmptyLocaleList()));

    public final o_2 a;

    public l_2(o_2 impl) {
        this.a = impl;
    }
}
