// Stands in for the media player's "codec error" analytics event.
package analytics;

public class ErrorEventRunnable {
    public final Object eventTime;
    public final Exception error;
    public final int kind;

    public ErrorEventRunnable(Object eventTime, Exception error, int kind) {
        this.eventTime = eventTime;
        this.error = error;
        this.kind = kind;
    }
}
