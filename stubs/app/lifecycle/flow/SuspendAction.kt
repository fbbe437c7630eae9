// Stands in for kotlinx.coroutines' Flow.collect under the name LifecycleCollector implements.
package app.lifecycle.flow

import kotlinx.coroutines.flow.FlowCollector

interface SuspendAction {
    suspend fun runInLifecycle(owner: FlowCollector<Any?>)
}
