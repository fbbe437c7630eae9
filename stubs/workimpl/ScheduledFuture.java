// Stands in for WorkManager's wrapper whose result future cancels the inner one (DispatchRunnable kind 5).
package workimpl;

import futures.SettableFuture;

public class ScheduledFuture {
    public SettableFuture<Object> resultFuture = new SettableFuture<>();
}
