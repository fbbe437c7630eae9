// Stands in for WorkManager's ListenableWorker and its Result (WorkManager is not on the class path).
package androidx.work;

import listenable.ListenableFuture;

public abstract class ListenableWorker {
    public abstract ListenableFuture<Result> startWork();

    public static class Result {
    }
}
