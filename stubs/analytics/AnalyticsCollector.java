// Stands in for the media player's analytics collector: stamps events with the current time and
// sends them to its listeners.
package analytics;

import android.os.SystemClock;

public class AnalyticsCollector {
    public final ListenerSet listeners = new ListenerSet();

    public Object currentEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public void sendEvent(Object eventTime, int eventFlag, Object event) {
        listeners.sendEvent(eventFlag, event);
    }
}
