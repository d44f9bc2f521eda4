/*
 * Runnable with no target: its kind alone picks one static no-argument call to make. This lets any
 * of these calls be handed around as a plain Runnable. Kinds 0 to 17 each have their own case, and
 * every other value runs AnalyticsClient.b().
 */
package app.callbacks;

import com.applovin.impl.z6_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.E3_2;
import com.inmobi.media.Ea;
import com.inmobi.media.Fc;
import com.inmobi.media.Jc;
import com.inmobi.media.K2_2;
import com.inmobi.media.j5_2;
import com.inmobi.media.u2_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.ironsource.cs;
import com.vungle.ads.AnalyticsClient;

public final class InitTask implements Runnable {
    public final int kind;

    public InitTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // E3_2 covers kinds 0 to 3, Ea covers kinds 4 and 5, and s_2 covers kinds 10 and 11. Kind
        // 15 makes no call at all, and kind 18 or any negative kind runs the default.
        switch (this.kind) {
            case 0:
                E3_2.N();
                return;
            case 1:
                E3_2.R();
                return;
            case 2:
                E3_2.P();
                return;
            case 3:
                E3_2.L();
                return;
            case 4:
                Ea.c();
                return;
            case 5:
                Ea.a();
                return;
            case 6:
                Fc.b();
                return;
            case 7:
                Jc.f();
                return;
            case 8:
                K2_2.a();
                return;
            case 9:
                j5_2.c();
                return;
            case 10:
                com.inmobi.media.s_2.e();
                return;
            case 11:
                com.inmobi.media.s_2.d();
                return;
            case 12:
                u2_2.a();
                return;
            case 13:
                InMobiSdk.b();
                return;
            case 14:
                InMobiUnifiedIdService.a();
                return;
            case 15:
                // Only reads the receiver's static field.
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 16:
                z6_2.c();
                return;
            case 17:
                cs.g();
                return;
            default:
                AnalyticsClient.b();
                return;
        }
    }
}
