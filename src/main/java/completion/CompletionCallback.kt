package completion

import futures.FutureCompleter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

/**
 * The completion handler of Deferred.asListenableFuture (androidx.concurrent), which R8 merged with
 * other small classes (only kind 1 is built): when the Deferred finishes it passes the result, the
 * cancellation or the failure on to the future's completer.
 */
class CompletionCallback(
    @JvmField val kind: Int,
    private val completer: FutureCompleter,
    private val deferred: Deferred<*>
) : (Throwable?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            null -> completer.set(deferred.getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
