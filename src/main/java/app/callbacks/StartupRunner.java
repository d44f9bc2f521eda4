/*
 * Runs one of several startup tasks that take a context, chosen by mode. Modes 0 to 2 forward the
 * context to static Tc or aa calls. Mode 3 works on an AndroidX locale-metadata component on API
 * 33 and up, then sets h.m_2.f. Mode 4 queues mode 5, the default branch, on a background
 * executor, and that branch calls x0.e_2.s.
 */
package app.callbacks;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import com.inmobi.media.Tc;
import com.inmobi.media.aa;

import h.k_2;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupRunner implements Runnable {
    public final int mode;
    public final Context context;

    public StartupRunner(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Tc.d(this.context);
                break;
            }
            case 1: {
                Tc.b(this.context);
                break;
            }
            case 2: {
                aa.a(this.context);
                break;
            }
            case 3: {
                Context context = this.context;
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName((Context) context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The block ends by writing state 1, the very value this check excludes, so
                    // the locale work repeats only until that write succeeds once.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        O.l_2 locales = null;
                        // When O.b_2.c() is true, the list comes from the locale service of the
                        // first live delegate with a context, or O.l_2.b if there is none;
                        // otherwise it comes from h.m_2.c, with O.l_2.b used for null.
                        if (O.b_2.c()) {
                            Object appLocaleManager = null;
                            Iterator iterator = h.m_2.g_3.iterator();
                            while (iterator.hasNext()) {
                                h.m_2 delegate = (h.m_2) ((WeakReference) iterator.next()).get();
                                // Entries whose delegate has been garbage-collected return null
                                // from get and are skipped.
                                if (delegate != null) {
                                    Context delegateContext = ((h.z_2) delegate).k;
                                    if (delegateContext != null) {
                                        // only the first delegate that has a context is asked
                                        appLocaleManager = delegateContext.getSystemService("locale");
                                        break;
                                    }
                                }
                            }
                            if (appLocaleManager != null) {
                                LocaleList localeList = h.l_2.a(appLocaleManager);
                                locales = new O.l_2(new O.o_2(localeList));
                            } else {
                                locales = O.l_2.b;
                            }
                        } else {
                            locales = h.m_2.c;
                            if (locales == null) {
                                locales = O.l_2.b;
                            }
                        }
                        // Only an empty list leads to passing the N6.b_2.f0 language to the locale
                        // service; a non-empty list is left as it is.
                        if (locales.a.isEmpty()) {
                            String defaultLanguage = N6.b_2.f0(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                h.l_2.b(systemService, k_2.a(defaultLanguage));
                            }
                        }
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every SDK level, including when the component was already enabled or the
                // API check failed.
                h.m_2.f = true;
                break;
            }
            case 4: {
                // Zero core threads, at most one worker, zero keep-alive and an unbounded queue
                // mean the worker thread exits once the queue empties; each mode-4 run builds a
                // new executor.
                final Executor executor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue());
                executor.execute(new StartupRunner(this.context, 5)); // runs the default case on a background thread
                break;
            }
            default: {
                // Reached directly or through mode 4; passes the context, an M_2 built with 2, the
                // shared x0.e_2.a value and false to x0.e_2.s.
                com.applovin.impl.M_2 directExecutor = new com.applovin.impl.M_2(2);
                L4.d_2 diagnostics = x0.e_2.a;
                x0.e_2.s(this.context, directExecutor, diagnostics, false);
            }
        }
    }
}
