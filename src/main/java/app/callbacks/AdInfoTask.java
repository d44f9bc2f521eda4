/*
 * Runnable that passes its stored target and ad info to one of two static methods on C1_2, chosen
 * by kind when it runs.
 */
package app.callbacks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.C1_2;

public final class AdInfoTask implements Runnable {
    public final int kind;
    public final C1_2 target;
    public final AdMetaInfo info;

    public AdInfoTask(C1_2 target, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Kind 0 calls C1_2.b; every other value, negatives included, falls through to C1_2.a.
        switch (kind) {
            case 0:
                C1_2.b(target, info);
                return;
            default:
                C1_2.a(target, info);
                return;
        }
    }
}
