// Stands in for WorkManager's settable future: value holds the result, or a SettableFailure once
// it failed or was cancelled; the first result wins.
package futures;

import java.util.concurrent.CancellationException;

import listenable.ListenableFuture;

public class SettableFuture<V> {
    public Object value;

    public synchronized boolean set(Object result) {
        if (value != null) return false;
        value = result;
        return true;
    }

    public boolean setException(Throwable error) {
        return set(new SettableFailure(error));
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return set(new SettableFailure(new CancellationException()));
    }

    public void setFuture(ListenableFuture<? extends V> future) {
        future.addListener(() -> {
            try {
                set(future.get());
            } catch (Exception e) {
                setException(e);
            }
        }, Runnable::run);
    }
}
