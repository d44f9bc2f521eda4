package futures

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

// androidx.concurrent's CallbackToFutureAdapter, which R8 merged into com.bumptech.glide.c_2.b
// (Deferred.asListenableFuture). androidx.concurrent is not served, so these are its parts: the
// completer a callback finishes, the future handed to the caller, and the future behind it.

/** ResolvableFuture: a future that is completed from outside. */
class ResultFuture : CompletableFuture<Any?>() {
    fun set(value: Any?): Boolean = complete(value)

    fun setException(throwable: Throwable): Boolean = completeExceptionally(throwable)
}

/** CallbackToFutureAdapter.Completer: finishes future; tag names the operation for debugging. */
class FutureCompleter {
    @JvmField var resultFuture: ResultFuture? = null
    @JvmField var future: CompleterFuture? = null
    @JvmField var tag: Any? = null

    fun set(value: Any?): Boolean = future?.delegate?.set(value) ?: false

    fun setException(throwable: Throwable): Boolean = future?.delegate?.setException(throwable) ?: false

    fun setCancelled(): Boolean = future?.delegate?.cancel(true) ?: false
}

/** CallbackToFutureAdapter.SafeFuture: what the caller gets; delegate holds the outcome. */
class CompleterFuture(@JvmField val completer: FutureCompleter) : Future<Any?> {
    @JvmField val delegate = ResultFuture()

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = delegate.cancel(mayInterruptIfRunning)

    override fun isCancelled(): Boolean = delegate.isCancelled

    override fun isDone(): Boolean = delegate.isDone

    override fun get(): Any? = delegate.get()

    override fun get(timeout: Long, unit: TimeUnit): Any? = delegate.get(timeout, unit)
}
