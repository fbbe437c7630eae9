// Stands in for the media player's listener set: sends each event to every listener until released.
package analytics;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerSet {
    public interface Listener {
        void onEvent(int eventFlag, Object event);
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public boolean released;

    public void sendEvent(int eventFlag, Object event) {
        if (released) return;
        for (Listener l : listeners) l.onEvent(eventFlag, event);
    }

    public void release() {
        listeners.clear();
        released = true;
    }
}
