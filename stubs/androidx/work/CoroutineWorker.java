// Stands in for WorkManager's CoroutineWorker (WorkManager is not on the class path):
// r is its result future, q the job doing the work (TaskRunnable case 8).
package androidx.work;

import futures.SettableFuture;
import kotlinx.coroutines.Job;

public abstract class CoroutineWorker {
    public SettableFuture<Object> r;
    public Job q;
}
