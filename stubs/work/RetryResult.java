// Stands in for WorkManager's Result.retry().
package work;

import androidx.work.ListenableWorker;

public final class RetryResult extends ListenableWorker.Result {
}
