// Stands in for WorkManager's Operation.State.SUCCESS.
package app.operation;

public class SucceededState extends OperationState {
}
