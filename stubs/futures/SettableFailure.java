// Stands in for the failure marker WorkManager's settable future stores as its value.
package futures;

public final class SettableFailure {
    public final Throwable exception;

    public SettableFailure(Throwable exception) {
        this.exception = exception;
    }
}
