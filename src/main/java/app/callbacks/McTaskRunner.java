/*
 * A Runnable that defers one of three static Mc calls on a target: mode 0 runs Mc.b, mode 1 runs
 * Mc.a, and any other value runs Mc.c.
 */
package app.callbacks;

import com.inmobi.media.Mc;

public final class McTaskRunner implements Runnable {
    public final int mode;
    public final Mc target;

    public McTaskRunner(Mc target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Mc.b(this.target);
                break;
            case 1:
                Mc.a(this.target);
                break;
            default:
                Mc.c(this.target);
                break;
        }
    }
}
