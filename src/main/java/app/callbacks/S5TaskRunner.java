/*
 * A Runnable that defers a static S5_2 call on its target: mode 0 runs x, mode 1 runs A, and any
 * other value runs z.
 */
package app.callbacks;

import com.inmobi.media.S5_2;

public final class S5TaskRunner implements Runnable {
    public final int mode;
    public final S5_2 target;

    public S5TaskRunner(S5_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                S5_2.x(this.target);
                break;
            }
            case 1: {
                S5_2.A(this.target);
                break;
            }
            default: {
                S5_2.z(this.target);
            }
        }
    }
}
