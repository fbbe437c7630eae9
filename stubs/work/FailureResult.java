// Stands in for WorkManager's Result.failure().
package work;

import androidx.work.ListenableWorker;

public final class FailureResult extends ListenableWorker.Result {
}
