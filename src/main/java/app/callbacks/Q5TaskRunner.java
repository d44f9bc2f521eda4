/*
 * A Runnable that defers one of four static Q5_2 calls on its target, chosen by mode: 0 runs b, 1
 * runs e, 2 runs c, and any other value runs d.
 */
package app.callbacks;

import com.inmobi.media.Q5_2;

public final class Q5TaskRunner implements Runnable {
    public final int mode;
    public final Q5_2 target;

    public Q5TaskRunner(Q5_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Q5_2.b(this.target);
                break;
            }
            case 1: {
                Q5_2.e(this.target);
                break;
            }
            case 2: {
                Q5_2.c(this.target);
                break;
            }
            default: {
                Q5_2.d(this.target);
            }
        }
    }
}
