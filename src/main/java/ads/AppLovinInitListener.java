/*
 * Turns AppLovin's SDK initialization callback into the resume of a waiting coroutine, giving true
 * when the SDK reports itself initialized and false otherwise.
 */
package ads;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CancellableContinuation;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final AtomicBoolean called;
    public final AppLovinSdk sdk;
    public final CancellableContinuation continuation;

    public AppLovinInitListener(AtomicBoolean calledFlag, AppLovinSdk applovinSdk, CancellableContinuation kontinuation) {
        this.called = calledFlag;
        this.sdk = applovinSdk;
        this.continuation = kontinuation;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        // Only the first compareAndSet on the shared flag succeeds, so the continuation is resumed
        // at most once, even if this callback repeats or other code set the flag first.
        if (called.compareAndSet(false, true)) {
            if (sdk.isInitialized()) {
                continuation.resumeWith(Boolean.TRUE);
            } else {
                continuation.resumeWith(Boolean.FALSE);
            }
        }
    }
}
