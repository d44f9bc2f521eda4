/*
 * Runnable that passes a target, a payload and a flag to a dispatcher chosen by kind; kinds 0 to 6
 * each forward to one static method. The default branch does its own work: it sets or clears the
 * app's notification delegate. Once its two casts succeed, it completes the given
 * TaskCompletionSource on every path, even when a step throws. The three constructors differ in
 * parameter order, and the one taking d7 and f7 fixes kind 0.
 */
package app.callbacks;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import com.applovin.impl.l2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.media.d7;
import com.inmobi.media.f5_2;
import com.inmobi.media.f7;
import com.inmobi.media.u2_2;
import com.ironsource.gl;
import com.ironsource.sdk.controller.v_2;
import com.unity3d.mediation.LevelPlayAdInfo;

public final class TokenTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public TokenTask(d7 target, f7 payload, boolean flag) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                f7 payload = (f7) this.payload;
                boolean flag = this.flag;
                d7.a((d7) target, payload, flag);
                return;
            }
            case 1: {
                boolean flag = this.flag;
                f5_2 payload = (f5_2) this.payload;
                // Kind 1 expects a String as target, passed first.
                u2_2.c((String) target, flag, payload);
                return;
            }
            case 2: {
                boolean flag = this.flag;
                Runnable payload = (Runnable) this.payload;
                com.applovin.impl.c0.a((com.applovin.impl.c0) target, flag, payload);
                return;
            }
            case 3: {
                MaxAdRevenueListener listener = (MaxAdRevenueListener) target;
                MaxAd ad = (MaxAd) payload;
                l2_2.A(flag, listener, ad);
                return;
            }
            case 4: {
                MaxAdRequestListener listener = (MaxAdRequestListener) target;
                String value = (String) payload;
                l2_2.H(flag, listener, value);
                return;
            }
            case 5: {
                LevelPlayAdInfo info = (LevelPlayAdInfo) target;
                gl data = (gl) payload;
                gl.g(flag, info, data);
                return;
            }
            case 6: {
                boolean flag = this.flag;
                String value = (String) payload;
                v_2.r_2.b((v_2.r_2) target, flag, value);
                return;
            }
            default: {
                Context context = (Context) target;
                TaskCompletionSource source = (TaskCompletionSource) payload;

                // Any break out of l1 jumps past the block straight to the final trySetResult
                // call.
                l1:
                {
                    boolean enabled;
                    NotificationManager manager;
                    try {
                        // Work proceeds only when the calling uid reported by Binder equals the
                        // app's own uid. Otherwise the branch logs, then completes the source
                        // without touching preferences or the delegate.
                        if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                            Log.e(
                                    "FirebaseMessaging",
                                    "error configuring notification delegate for package "
                                            + context.getPackageName());
                            break l1;
                        }
                        Context applicationContext = context.getApplicationContext();
                        // Falls back to the given context when it has no application context.
                        if (applicationContext == null) {
                            applicationContext = context;
                        }
                        // Mode 0 is Context.MODE_PRIVATE; apply() saves the flag in the background
                        // without blocking this thread.
                        SharedPreferences.Editor editor = applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).edit();
                        editor.putBoolean("proxy_notification_initialized", true);
                        editor.apply();
                        manager = context.getSystemService(NotificationManager.class);
                    } catch (Throwable error) {
                        source.trySetResult(null);
                        throw error;
                    }

                    enabled = flag;
                    try {
                        // With flag true the delegate is set to com.google.android.gms. With flag
                        // false it is cleared only when that package is the current delegate, so
                        // any other delegate is left as is.
                        if (enabled) {
                            manager.setNotificationDelegate("com.google.android.gms");
                            break l1;
                        }
                        if ("com.google.android.gms".equals(manager.getNotificationDelegate())) {
                            manager.setNotificationDelegate(null);
                        }
                    } catch (Throwable error) {
                        source.trySetResult(null);
                        throw error;
                    }
                }

                // trySetResult, unlike setResult, does not throw if the Task has already
                // completed.
                source.trySetResult(null);
                return;
            }
        }
    }

    /**
     * Same fields as the kind 0 constructor, but any kind can be given.
     */
    public TokenTask(Object target, boolean flag, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    /**
     * Same again, with the flag first and the target second.
     */
    public TokenTask(boolean flag, Object target, Object payload, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.payload = payload;
    }
}
