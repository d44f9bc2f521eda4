/*
 * A Runnable that passes a Q0_2 target and a weak reference to a static O0_2 call; mode 0 selects
 * O0_2.b and any other mode selects O0_2.a.
 */
package app.callbacks;

import com.inmobi.media.O0_2;
import com.inmobi.media.Q0_2;

import java.lang.ref.WeakReference;

public final class WeakRefTaskRunner implements Runnable {
    public final int mode;
    public final Q0_2 target;
    /**
     * The referenced object may be garbage-collected before run executes, so the called method can
     * receive a cleared reference.
     */
    public final WeakReference reference;

    public WeakRefTaskRunner(Q0_2 target, WeakReference reference, int mode) {
        this.mode = mode;
        this.target = target;
        this.reference = reference;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                O0_2.b(this.target, this.reference);
                break;
            }
            default: {
                O0_2.a(this.target, this.reference);
            }
        }
    }
}
