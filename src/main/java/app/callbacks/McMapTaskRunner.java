/*
 * A Runnable that defers a static Mc call taking the target and a map; mode 0 selects Mc.a and any
 * other mode selects Mc.b.
 */
package app.callbacks;

import com.inmobi.media.Mc;

import java.util.Map;

public final class McMapTaskRunner implements Runnable {
    public final int mode;
    public final Mc target;
    /**
     * Stored as given, so changes made to the map before run are seen by the call.
     */
    public final Map values;

    public McMapTaskRunner(Mc target, Map values, int mode) {
        this.mode = mode;
        this.target = target;
        this.values = values;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Mc.a(this.target, this.values);
                return;
            default:
                Mc.b(this.target, this.values);
                return;
        }
    }
}
