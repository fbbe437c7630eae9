// Stands in for the media player's "player released" analytics event.
package analytics;

public class EventAction {
    public final Object eventTime;
    public final int kind;

    public EventAction(Object eventTime, int kind) {
        this.eventTime = eventTime;
        this.kind = kind;
    }
}
