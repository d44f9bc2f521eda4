package app.continuation

import kotlin.coroutines.Continuation

/**
 * The suspending call that ContinuationWrapper belongs to (R8 merged it; its library is not
 * known). Resuming the wrapper calls it again with the wrapper, which carries the saved state.
 */
interface ContinuationOwner {
    fun resume(value: Any?, continuation: Continuation<Any?>): Any?
}
