/*
 * Runnable that passes its WeakReference as is, without calling get(), to d8.b for kind 0 or to
 * d8.a for any other kind.
 */
package app.callbacks;

import com.inmobi.media.d8;

import java.lang.ref.WeakReference;

public final class WeakRefTask implements Runnable {
    public final int kind;
    public final WeakReference reference;

    public WeakRefTask(WeakReference reference, int kind) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                d8.b(reference);
                return;
            default:
                d8.a(reference);
                return;
        }
    }
}
