package h;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import O.l_2;

/**
 * AppCompat's AppCompatDelegate statics for per-app locales (appcompat 1.6; the served 1.3 has
 * none), under R8's names as app.callbacks.StartupRunner reads them: g_3 the live activity
 * delegates, c the locales the app asked for (null when it asked for none), f whether the locales
 * were already synced with the framework.
 */
public abstract class m_2 {
    public static final Set<WeakReference<m_2>> g_3 = new HashSet<>();
    public static l_2 c;
    public static boolean f;
}
