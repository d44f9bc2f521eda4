package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream collector of Observer's kind 8 flow: each value is kept in state, the last one
 * seen, and passed on to the downstream collector.
 */
class CollectSubscriber(val state: Ref.ObjectRef<Any?>, val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        state.element = value
        downstream.emit(value)
    }
}
