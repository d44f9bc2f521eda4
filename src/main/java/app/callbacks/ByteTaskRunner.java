/*
 * A Runnable that hands a stored byte to one of two static handlers, picked by mode.
 */
package app.callbacks;

import com.inmobi.media.yc;

public final class ByteTaskRunner implements Runnable {
    public final int mode;
    public final Object target;
    public final byte value;

    public ByteTaskRunner(Object target, byte value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Mode 0 casts the target to yc and other modes cast it to A0_2, so a target of the wrong
        // type throws ClassCastException only when run executes.
        switch(this.mode) {
            case 0:
                yc.a((yc)this.target, this.value);
                break;
            default:
                com.inmobi.media.z0_2.a((com.inmobi.media.A0_2)this.target, this.value);
        }

    }
}
