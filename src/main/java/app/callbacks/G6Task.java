/*
 * Runnable that, when run, passes its g6_2 target to g6_2.b for kind 0 or to g6_2.a for any other
 * kind.
 */
package app.callbacks;

import com.inmobi.media.g6_2;

public final class G6Task implements Runnable {
    public final int kind;
    public final g6_2 target;

    public G6Task(g6_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                g6_2.b(target);
                return;
            default:
                g6_2.a(target);
                return;
        }
    }
}
