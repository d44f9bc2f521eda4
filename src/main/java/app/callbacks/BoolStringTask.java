/*
 * Runnable that captures a target, a flag and a string when built, and passes all three to X5_2.b
 * for kind 0 or to X5_2.a for any other kind.
 */
package app.callbacks;

import com.inmobi.media.X5_2;

public final class BoolStringTask implements Runnable {
    public final int kind;
    public final X5_2 target;
    public final boolean flag;
    public final String text;

    public BoolStringTask(X5_2 target, boolean flag, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void run() {
        // Both branches copy the final fields into locals, so the values passed are always the
        // ones fixed in the constructor.
        switch (kind) {
            case 0: {
                boolean flag = this.flag;
                String text = this.text;
                X5_2.b(target, flag, text);
                return;
            }
            default: {
                boolean flag = this.flag;
                String text = this.text;
                X5_2.a(target, flag, text);
                return;
            }
        }
    }
}
