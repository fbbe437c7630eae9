// Stands in for kotlin.coroutines.CoroutineContext (ThreadContexts).
package coroutinecontext

typealias CoroutineContext = kotlin.coroutines.CoroutineContext
