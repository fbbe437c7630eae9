// Stands in for kotlinx.coroutines' SafeCollector: forwards emissions to the collector until closed.
package emitter

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class LifecycleEmitter(val lifecycle: FlowCollector<Any?>, val context: CoroutineContext) : FlowCollector<Any?> {
    var closed = false
        private set

    override suspend fun emit(value: Any?) {
        check(!closed) { "emitter closed" }
        lifecycle.emit(value)
    }

    fun close() {
        closed = true
    }
}
