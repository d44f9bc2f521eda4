/*
 * Runnable that passes one int argument, together with a target cast by kind, to one of seven
 * static methods. The two-argument constructor fixes kind 0 with an E1_2 target, while the
 * three-argument constructor accepts any kind.
 */
package app.callbacks;

import com.applovin.impl.sdk.i;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.inmobi.media.E1_2;
import com.inmobi.media.P1;
import com.inmobi.media.Q5_2;
import com.inmobi.media.X5_2;

public final class MultiTargetTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int argument;

    /**
     * Callers cannot set the kind here, so this constructor only ever builds the kind 0 call.
     */
    public MultiTargetTask(int argument, E1_2 target) {
        this.kind = 0;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 passes the argument before the target; all other kinds put the target
                // first.
                com.inmobi.media.A_2.b(argument, (E1_2) target);
                return;
            case 1:
                P1.x((P1) target, argument);
                return;
            case 2:
                Q5_2.a((Q5_2) target, argument);
                return;
            case 3:
                X5_2.a((X5_2) target, argument);
                return;
            case 4:
                com.applovin.impl.adview.a_2.r((com.applovin.impl.adview.a_2) target, argument);
                return;
            case 5:
                i.b((i.a_2) target, argument);
                return;
            // Any kind outside 0 to 5 needs a MaxAdPlacer target.
            default:
                MaxAdPlacer.a((MaxAdPlacer) target, argument);
                return;
        }
    }

    public MultiTargetTask(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
