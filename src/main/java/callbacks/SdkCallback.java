package callbacks;

import com.inmobi.sdk.SdkInitializationListener;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CancellableContinuation;

/**
 * InMobiInitContinuation's answer from InMobiSdk.init (kind 25, the only one created). A null
 * error means the SDK started. The flag is shared with the cancellation callback and the catch
 * around init, so the continuation is resumed at most once.
 */
public final class SdkCallback implements SdkInitializationListener {
    public final int kind;
    public final AtomicBoolean flag;
    public final CancellableContinuation continuation;

    public SdkCallback(int kind, AtomicBoolean flag, CancellableContinuation continuation) {
        this.kind = kind;
        this.flag = flag;
        this.continuation = continuation;
    }

    @Override
    public void onInitializationComplete(Error error) {
        if (flag.compareAndSet(false, true)) {
            continuation.resumeWith(error == null ? Boolean.TRUE : Boolean.FALSE);
        }
    }
}
