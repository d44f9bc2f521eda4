/*
 * Turns the Vungle SDK's initialization callbacks into a result for a suspended coroutine. Success
 * resumes it with true, and an error prints its stack trace and resumes it with false.
 */
package ads

import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean

class VungleInitListener(
    val resumed: AtomicBoolean,
    val cont: CancellableContinuation<Boolean>
) : InitializationListener {
    override fun onSuccess() {
        if (resumed.compareAndSet(false, true)) cont.resume(true)
    }

    override fun onError(vungleError: VungleError) {
        // The shared flag lets only the first of either callback resume the continuation.
        if (resumed.compareAndSet(false, true)) {
            vungleError.localizedMessage
            vungleError.printStackTrace()
            cont.resume(false)
        }
    }
}
