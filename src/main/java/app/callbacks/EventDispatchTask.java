/*
 * Runnable that holds a target, two payload objects and a flag. When run, it casts them to the
 * types its kind needs and calls one static dispatcher. Kinds 1 to 6 go to l2_2 methods with a
 * listener as target; the other kinds go to a static method on the target's own class. Three
 * constructors differ only in parameter order, and each stores the same five fields, so argument
 * order at the call site does not change what runs.
 */
package app.callbacks;

import com.applovin.impl.l2_2;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdExpirationListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.inmobi.media.A8;
import com.inmobi.media.C8;
import com.inmobi.media.L8;
import com.ironsource.sdk.controller.v_2;
import com.vungle.ads.internal.network.TpatRequest;
import com.vungle.ads.internal.network.TpatSender;

import java.util.Map;

public final class EventDispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public EventDispatchTask(Object target, Object first, Object second, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Casts are checked only when the task runs: for example, kind 1 with a non-String first
        // throws ClassCastException at run time, not when the task is built.
        switch (kind) {
            case 0: {
                A8 first = (A8) this.first;
                L8 second = (L8) this.second;
                // For kind 0 the flag goes second, right after the target.
                A8.a((C8) target, flag, first, second);
                return;
            }
            case 1: {
                String first = (String) this.first;
                MaxError second = (MaxError) this.second;
                // Kinds 1 to 6 all pass the flag first and the listener second, followed by the
                // two payloads.
                l2_2.i(flag, (MaxAdListener) target, first, second);
                return;
            }
            case 2: {
                MaxNativeAdView first = (MaxNativeAdView) this.first;
                MaxAd second = (MaxAd) this.second;
                l2_2.J(flag, (MaxNativeAdListener) target, first, second);
                return;
            }
            case 3: {
                MaxAd first = (MaxAd) this.first;
                MaxReward second = (MaxReward) this.second;
                l2_2.y(flag, (MaxAdListener) target, first, second);
                return;
            }
            case 4: {
                String first = (String) this.first;
                MaxError second = (MaxError) this.second;
                l2_2.m(flag, (MaxNativeAdListener) target, first, second);
                return;
            }
            case 5: {
                MaxAd first = (MaxAd) this.first;
                MaxAd second = (MaxAd) this.second;
                l2_2.v(flag, (MaxAdExpirationListener) target, first, second);
                return;
            }
            case 6: {
                MaxAd first = (MaxAd) this.first;
                MaxError second = (MaxError) this.second;
                l2_2.l(flag, (MaxAdListener) target, first, second);
                return;
            }
            case 7: {
                Map second = (Map) this.second;
                boolean flagValue = flag;
                // For kind 7 the flag moves to the last argument.
                EventServiceImpl.a((EventServiceImpl) target, (String) this.first, second, flagValue);
                return;
            }
            case 8: {
                String first = (String) this.first;
                String second = (String) this.second;
                // For kind 8 the flag goes second, as in kind 0.
                v_2.r_2.c((v_2.r_2) target, flag, first, second);
                return;
            }
            // Any kind outside 0 to 8 lands here and needs a TpatSender target and a TpatRequest
            // first; the flag goes last.
            default: {
                String second = (String) this.second;
                boolean flagValue = flag;
                TpatSender.a((TpatSender) target, (TpatRequest) this.first, second, flagValue);
                return;
            }
        }
    }

    /**
     * Stores the same fields as the first constructor but takes the flag before the payloads.
     */
    public EventDispatchTask(Object target, boolean flag, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    /**
     * Same fields again, with the flag first and the target second.
     */
    public EventDispatchTask(boolean flag, Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.first = first;
        this.second = second;
    }
}
