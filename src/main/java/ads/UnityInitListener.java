/*
 * Converts the two Unity Ads initialization callbacks into a single resume of a waiting coroutine:
 * true on completion, false on failure. Both callbacks go through the same compareAndSet on the
 * shared flag, so whichever fires first, or any other code that sets the flag earlier, decides the
 * outcome and later calls do nothing.
 */
package ads;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CancellableContinuation;

public final class UnityInitListener implements IUnityAdsInitializationListener {
    public final AtomicBoolean flag;

    public final CancellableContinuation continuation;

    public UnityInitListener(AtomicBoolean initFlag, CancellableContinuation kontinuation) {
        this.flag = initFlag;
        this.continuation = kontinuation;
    }

    @Override
    public final void onInitializationComplete() {
        if (flag.compareAndSet(false, true)) {
            continuation.resumeWith(Boolean.TRUE);
        }
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        if (flag.compareAndSet(false, true)) {
            Objects.toString(error);
            continuation.resumeWith(Boolean.FALSE);
        }
    }
}
