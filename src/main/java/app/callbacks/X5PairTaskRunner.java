/*
 * A Runnable that defers a static X5_2 call taking the target and two strings, chosen by mode: 0
 * runs b, 1 runs a, 2 runs c, and other values run d.
 */
package app.callbacks;

import com.inmobi.media.X5_2;

public final class X5PairTaskRunner implements Runnable {
    public final int mode;
    public final X5_2 target;
    public final String p1;
    public final String p2;

    public X5PairTaskRunner(X5_2 target, String p1, String p2, int mode) {
        this.mode = mode;
        this.target = target;
        this.p1 = p1;
        this.p2 = p2;
    }

    @Override
    public final void run() {
        // Whichever branch runs, the strings are passed in field order, p1 first and then p2.
        String second = this.p2;
        String imp = this.p1;
        switch (this.mode) {
            case 0: {
                X5_2.b(this.target, imp, second);
                break;
            }
            case 1: {
                X5_2.a(this.target, imp, second);
                break;
            }
            case 2: {
                X5_2.c(this.target, imp, second);
                break;
            }
            default: {
                X5_2.d(this.target, imp, second);
            }
        }
    }
}
