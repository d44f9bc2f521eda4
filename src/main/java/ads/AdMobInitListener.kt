/*
 * Turns the mobile ads SDK's initialization callback into a result for a suspended coroutine. It
 * resumes the coroutine with true only when the MobileAds adapter reports READY.
 */
package ads

import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean

class AdMobInitListener(
    val resumed: AtomicBoolean,
    val cont: CancellableContinuation<Boolean>
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        val adapterStatus = initializationStatus.adapterStatusMap["com.google.android.gms.ads.MobileAds"]
        // A missing MobileAds entry gives a null state, which counts as not ready.
        val ready = adapterStatus?.initializationState == AdapterStatus.State.READY
        // Resuming a continuation twice throws, so only the caller that flips the shared flag from
        // false to true resumes it.
        if (resumed.compareAndSet(false, true)) {
            if (ready) cont.resume(true) else {
                adapterStatus?.initializationState.toString()
                cont.resume(false)
            }
        }
    }
}
