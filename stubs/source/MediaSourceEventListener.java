// Stands in for the media player's media source event listener (forwarding form).
package source;

import java.io.IOException;

public interface MediaSourceEventListener {
    /**
     * The library names these callbacks onLoadStarted, onLoadCompleted and so on, and gives them
     * default bodies.
     */
    void forwardLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo info, MediaLoadData data);

    void forwardLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo info, MediaLoadData data);

    void forwardLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo info, MediaLoadData data);

    void forwardLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo info, MediaLoadData data,
            IOException error, boolean wasCanceled);

    void forwardUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData data);

    void forwardDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData data);
}
