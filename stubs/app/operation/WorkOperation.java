// Stands in for WorkManager's Operation; INITIAL is its in-progress state.
package app.operation;

public interface WorkOperation {
    OperationState INITIAL = new OperationState();
}
