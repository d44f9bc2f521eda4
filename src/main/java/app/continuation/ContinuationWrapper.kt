// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.continuation

import androidx.datastore.core.DataStore as FlowSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds one suspended call's saved arguments, shared ref, flow source, last result and label. On
 * resumption it stores the result, sets the top bit of label and hands itself back to
 * owner.resume(null, this), whose return value is passed through.
 */
class ContinuationWrapper(
    @JvmField val owner: ContinuationOwner,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    @JvmField var savedArg1: Any? = null
    @JvmField var savedArg2: Any? = null
    @JvmField var savedArg3: Any? = null
    @JvmField var savedRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null
    @JvmField var savedSource: FlowSource<*>? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORing in Int.MIN_VALUE sets only the top bit and keeps the low bits, so label 2 becomes
        // 0x80000002 and the owner can still recover 2.
        this.label = this.label or Int.MIN_VALUE
        return this.owner.resume(null, this)
    }
}
