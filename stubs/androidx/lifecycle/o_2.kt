// Stands in for kotlinx.coroutines' FlowCollector (LifecycleCollector).
package androidx.lifecycle

typealias o_2 = kotlinx.coroutines.flow.FlowCollector<Any?>
