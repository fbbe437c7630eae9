package app.lifecycle.flow

import kotlinx.coroutines.flow.FlowCollector
import emitter.LifecycleEmitter
import kotlin.coroutines.coroutineContext

class LifecycleCollector(val collector: suspend LifecycleEmitter.() -> Unit) : SuspendAction {
    /**
     * Runs the block on an emitter bound to the given collector and the current
     * coroutine context, and releases the emitter afterwards.
     */
    override suspend fun runInLifecycle(owner: FlowCollector<Any?>) {
        val emitter = LifecycleEmitter(
            lifecycle = owner,
            context = coroutineContext
        )
        // The finally block closes the emitter even when the collector throws or the coroutine is
        // cancelled, so it never outlives this call.
        try {
            collector.invoke(emitter)
        } finally {
            emitter.close()
        }
    }

}
