// Stands in for the media player's media source event dispatcher: sends each event, with its
// window index and period, to every listener.
package source;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaEventDispatcher {
    public interface Listener {
        void onEvent(String event, int windowIndex, MediaPeriodId mediaPeriodId, Object data);
    }

    public final CopyOnWriteArrayList<Listener> listenerAndHandlers;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;

    public MediaEventDispatcher(CopyOnWriteArrayList<Listener> listenerAndHandlers, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.listenerAndHandlers = listenerAndHandlers;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    /**
     * Listeners are called directly on the calling thread, whereas the library's dispatcher posts
     * each event to the handler stored with each listener.
     */
    private void send(String event, Object data) {
        for (Listener l : listenerAndHandlers) l.onEvent(event, windowIndex, mediaPeriodId, data);
    }

    public void loadStarted(LoadEventInfo info, MediaLoadData data) {
        send("loadStarted", data);
    }

    public void loadCompleted(LoadEventInfo info, MediaLoadData data) {
        send("loadCompleted", data);
    }

    public void loadCanceled(LoadEventInfo info, MediaLoadData data) {
        send("loadCanceled", data);
    }

    /**
     * Only the error reaches listeners here: the load data and the wasCanceled flag are dropped.
     */
    public void loadError(LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled) {
        send("loadError", error);
    }

    public void upstreamDiscarded(MediaLoadData data) {
        send("upstreamDiscarded", data);
    }

    public void downstreamFormatChanged(MediaLoadData data) {
        send("downstreamFormatChanged", data);
    }
}
