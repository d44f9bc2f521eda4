/*
 * Packages a P1 target, an AdMetaInfo and a mode into a Runnable, so one static P1 call can be
 * queued and run later on whichever thread executes it.
 */
package app.callbacks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.P1;

public final class AdMetaInfoRunner implements Runnable {
    public final int mode;
    public final P1 target;
    public final AdMetaInfo info;

    public AdMetaInfoRunner(P1 target, AdMetaInfo info, int mode) {
        this.mode = mode;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        // Only mode 0 selects P1.z; every other value, negatives included, goes to P1.y.
        switch (this.mode) {
            case 0:
                P1.z(this.target, this.info);
                return;
            default:
                P1.y(this.target, this.info);
                return;
        }
    }
}
