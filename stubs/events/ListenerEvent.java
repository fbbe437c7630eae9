// Stands in for the media player's listener event carrying one value (device info changed).
package events;

public class ListenerEvent {
    public final int kind;
    public final Object value;

    public ListenerEvent(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
