package O;

import android.os.Build;

/**
 * androidx.core's BuildCompat under R8's name: c() is isAtLeastT, API 33 or later.
 */
public final class b_2 {
    private b_2() {
    }

    public static boolean c() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
