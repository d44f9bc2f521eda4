/*
 * Runnable holding a Ca target: running it calls Ca.b for kind 0 and Ca.a for every other kind,
 * passing the target.
 */
package app.callbacks;

import com.inmobi.media.Ca;

public final class CaTask implements Runnable {
    public final int kind;
    public final Ca target;

    public CaTask(Ca target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Ca.b(target);
                return;
            default:
                Ca.a(target);
                return;
        }
    }
}
