/*
 * Completion handler that receives a Throwable, which it ignores and which may be null, and sets
 * the shared AtomicBoolean to true. When the same flag is handed to UnityInitListener or
 * AppLovinInitListener, setting it first makes their compareAndSet fail, so those listeners will
 * not resume their continuation.
 */
package ads;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSettingCallback implements Function1<Throwable, Unit> {
    public final int variant;
    final AtomicBoolean flag;

    public FlagSettingCallback(AtomicBoolean flag, int variant) {
        this.variant = variant;
        this.flag = flag;
    }

    @Override
    public final Unit invoke(Throwable it) {
        // Every variant marks the flag as set.
        switch (variant) {
            case 0:
                // The result of compareAndSet is ignored: if the flag is already true it stays
                // true, so repeated calls change nothing further.
                this.flag.compareAndSet(false, true);
                return Unit.INSTANCE;
            case 1:
                this.flag.compareAndSet(false, true);
                return Unit.INSTANCE;
            case 2:
                this.flag.compareAndSet(false, true);
                return Unit.INSTANCE;
            case 3:
                this.flag.compareAndSet(false, true);
                return Unit.INSTANCE;
            case 4:
                this.flag.compareAndSet(false, true);
                return Unit.INSTANCE;
            case 5:
                this.flag.compareAndSet(false, true);
                return Unit.INSTANCE;
            default:
                this.flag.compareAndSet(false, true);
                return Unit.INSTANCE;
        }
    }
}
