/*
 * Runnable that passes its X5_2 target to one of three static X5_2 methods: a for kind 0, b for
 * kind 1 and c for every other kind.
 */
package app.callbacks;

import com.inmobi.media.X5_2;

public final class X5StateTask implements Runnable {
    public final int kind;
    public final X5_2 target;

    public X5StateTask(X5_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                X5_2.a(target);
                return;
            case 1:
                X5_2.b(target);
                return;
            default:
                X5_2.c(target);
                return;
        }
    }
}
