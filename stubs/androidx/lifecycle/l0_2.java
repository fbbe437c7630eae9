// Stands in for LiveData's post-value state: a lock, the pending value (k = none pending) and the
// runnable that delivers it on the main thread.
package androidx.lifecycle;

public class l0_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public volatile Object value;
    public final Runnable j_3 = () -> {
        Object pending;
        synchronized (a) {
            pending = f;
            f = k;
        }
        value = pending;
    };
}
