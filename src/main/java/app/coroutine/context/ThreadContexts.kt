/*
 * Saves and restores per-thread state carried by elements of a coroutine context by folding over
 * the context with keys from ContextKey. updateThreadContext returns either the NO_THREAD_ELEMENTS
 * marker or a ThreadState, and that value is later handed to restoreThreadContext as oldState, so
 * the two calls work as a pair.
 */
package app.coroutine.context

import coroutinecontext.CoroutineContext
import coroutinecontext.ContextKey
import helpers.ExceptionUtils
import symbols.Symbol

object ThreadContexts {

    val NO_THREAD_ELEMENTS = Symbol(1, "NO_THREAD_ELEMENTS")

    val countAll: ContextKey<Int> = ContextKey.COUNT_ALL
    val findThreadState = ContextKey.FIND_ONE
    val updateThreadState = ContextKey.UPDATE_STATE

    /**
     * The NO_THREAD_ELEMENTS marker returned by updateThreadContext makes this return at once,
     * without folding over the context or touching any element.
     */
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        if (oldState === NO_THREAD_ELEMENTS) return

        if (oldState !is ThreadState) {
            val element = context.fold<Any?>(null, findThreadState)!!
            ExceptionUtils.checkCast(element)
            throw NullPointerException()
        } else {
            oldState.elements.run {
                // Stored elements are walked from the last index down to the first, the reverse of
                // the order they were stored in.
                for (i in size - 1 downTo 0) {
                    val threadContextElement = (get(i))
                    // any stored element ends in a NullPointerException
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * countOrElement may already hold a count; null makes the count come from folding countAll
     * from 0, and a context with no matching elements folds to 0 and yields NO_THREAD_ELEMENTS.
     */
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
        var countOrElement = countOrElement
        if (countOrElement == null) {
            countOrElement = context.fold(0, countAll)
        }
        return if (countOrElement === 0) {
            NO_THREAD_ELEMENTS
        } else {
            if (countOrElement !is Int) {
                ExceptionUtils.checkCast(countOrElement)
                throw NullPointerException()
            } else {
                // The fold starts from a fresh ThreadState sized by the count and passes it
                // through updateThreadState for each element.
                context.fold(ThreadState(context, countOrElement.toInt()), updateThreadState)
            }
        }
    }
}
