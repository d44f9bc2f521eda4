package listeners;

import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.valdera.app.App;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CancellableContinuation;

/**
 * MelveLixInitContinuation's answer from LevelPlay.init (kind 27, the only one created). Success
 * resumes with true and failure with false; the flag is shared with the cancellation callback and
 * the catch around init, so the continuation is resumed at most once.
 */
public final class SdkListener implements LevelPlayInitListener {
    public final AtomicBoolean flag;
    public final App app;
    public final CancellableContinuation continuation;
    public final int kind;

    public SdkListener(AtomicBoolean flag, App app, CancellableContinuation continuation, int kind) {
        this.flag = flag;
        this.app = app;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void onInitSuccess(LevelPlayConfiguration configuration) {
        if (flag.compareAndSet(false, true)) {
            continuation.resumeWith(Boolean.TRUE);
        }
    }

    @Override
    public void onInitFailed(LevelPlayInitError error) {
        if (flag.compareAndSet(false, true)) {
            continuation.resumeWith(Boolean.FALSE);
        }
    }
}
