// Stands in for the media player's "decoder released" analytics event (decoder name).
package analytics;

public class StringEventRunnable {
    public final Object eventTime;
    public final String value;
    public final int kind;

    public StringEventRunnable(Object eventTime, String value, int kind) {
        this.eventTime = eventTime;
        this.value = value;
        this.kind = kind;
    }
}
