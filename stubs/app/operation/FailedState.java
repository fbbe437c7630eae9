// Stands in for WorkManager's Operation.State.FAILURE and its cause.
package app.operation;

public class FailedState extends OperationState {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }
}
