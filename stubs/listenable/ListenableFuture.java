// Stands in for Guava's ListenableFuture (Guava is not on the main class path).
package listenable;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
