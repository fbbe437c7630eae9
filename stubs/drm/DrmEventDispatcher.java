// Stands in for the media player's DRM event dispatcher: sends each event, with its window index
// and period, to every listener.
package drm;

import java.util.concurrent.CopyOnWriteArrayList;

import source.MediaEventDispatcher;
import source.MediaPeriodId;

public class DrmEventDispatcher {
    public final CopyOnWriteArrayList<MediaEventDispatcher.Listener> listenerAndHandlers;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;

    public DrmEventDispatcher(CopyOnWriteArrayList<MediaEventDispatcher.Listener> listenerAndHandlers, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.listenerAndHandlers = listenerAndHandlers;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    /**
     * Calls each listener directly on the calling thread, unlike the media player's dispatcher,
     * which posts every call to the handler paired with that listener.
     */
    private void send(String event, Object data) {
        for (MediaEventDispatcher.Listener l : listenerAndHandlers) l.onEvent(event, windowIndex, mediaPeriodId, data);
    }

    public void drmSessionAcquired() {
        send("drmSessionAcquired", null);
    }

    public void drmKeysLoaded() {
        send("drmKeysLoaded", null);
    }

    public void drmKeysRemoved() {
        send("drmKeysRemoved", null);
    }

    public void drmSessionReleased() {
        send("drmSessionReleased", null);
    }

    public void drmSessionError(Exception error) {
        send("drmSessionError", error);
    }

    public void drmError(int state) {
        send("drmError", state);
    }
}
