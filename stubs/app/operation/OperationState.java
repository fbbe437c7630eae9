// Stands in for WorkManager's Operation.State (the type of ImageCacheAdapter.setRequest).
package app.operation;

public class OperationState {
}
