/*
 * A Runnable that carries an S5_2 target and an AdMetaInfo so that a static S5_2 call runs later;
 * mode 0 calls S5_2.y and any other mode calls S5_2.B.
 */
package app.callbacks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.S5_2;

public final class S5InfoRunner implements Runnable {
    public final int mode;
    public final S5_2 target;
    public final AdMetaInfo info;

    public S5InfoRunner(S5_2 target, AdMetaInfo info, int mode) {
        this.mode = mode;
        this.target = target;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                S5_2.y(this.target, this.info);
                break;
            }
            default: {
                S5_2.B(this.target, this.info);
            }
        }
    }
}
