// Stands in for WorkManager's task executor type.
package app.work;

public interface WorkExecutor {
}
