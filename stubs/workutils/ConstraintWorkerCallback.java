// Stands in for WorkManager's worker start callback (DispatchRunnable kind 7).
package workutils;

import futures.SettableFuture;
import listenable.ListenableFuture;

public class ConstraintWorkerCallback {
    public interface Worker {
        ListenableFuture<Object> startAsync();
    }

    public SettableFuture<Object> future = new SettableFuture<>();
    public Worker worker;
}
