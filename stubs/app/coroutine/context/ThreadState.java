// Stands in for kotlinx.coroutines' package-private ThreadState: the thread elements of a context
// and the states their updateThreadContext returned.
package app.coroutine.context;

import kotlin.coroutines.CoroutineContext;

public class ThreadState {
    public final CoroutineContext context;
    public final Object[] values;
    public final Object[] elements;
    private int count;

    public ThreadState(CoroutineContext context, int n) {
        this.context = context;
        values = new Object[n];
        elements = new Object[n];
    }

    public void append(Object element, Object value) {
        values[count] = value;
        elements[count++] = element;
    }
}
