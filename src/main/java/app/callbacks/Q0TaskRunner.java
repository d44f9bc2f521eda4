/*
 * A Runnable that pairs a Q0_2 target with a Ya value so that a static Q0_2 call runs later; mode
 * 0 selects Q0_2.b and every other mode selects Q0_2.c.
 */
package app.callbacks;

import com.inmobi.media.Q0_2;
import com.inmobi.media.Ya;

public final class Q0TaskRunner implements Runnable {
    public final int mode;
    public final Q0_2 target;
    public final Ya extra;

    public Q0TaskRunner(Q0_2 target, Ya extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Q0_2.b(this.target, this.extra);
                break;
            }
            default: {
                Q0_2.c(this.target, this.extra);
            }
        }
    }
}
