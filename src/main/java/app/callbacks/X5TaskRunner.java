/*
 * A Runnable that defers a static X5_2 call with its target and one string; mode 0 selects X5_2.a
 * and every other mode selects X5_2.b.
 */
package app.callbacks;

import com.inmobi.media.X5_2;

public final class X5TaskRunner implements Runnable {
    public final int mode;
    public final X5_2 target;
    public final String value;

    public X5TaskRunner(X5_2 target, String value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                X5_2.a(this.target, this.value);
                break;
            }
            default: {
                X5_2.b(this.target, this.value);
            }
        }
    }
}
