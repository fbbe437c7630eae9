// Stands in for WorkManager's Operation.State.FAILURE and its cause.
package app.operation;

public class FailedState extends com.bumptech.glide.e_2 {
    public final Throwable cause;

    public FailedState(Throwable cause) {
        this.cause = cause;
    }
}
