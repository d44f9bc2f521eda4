/*
 * Runnable that passes its Ya target to Ya.c for kind 0, Ya.a for kind 1 and Ya.b for any other
 * kind.
 */
package app.callbacks;

import com.inmobi.media.Ya;

public final class YaTask implements Runnable {
    public final int kind;
    public final Ya target;

    public YaTask(Ya target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Ya.c(target);
                return;
            case 1:
                Ya.a(target);
                return;
            default:
                Ya.b(target);
                return;
        }
    }
}
