// Stands in for the media player's composite media source that maps child ids, windows and times.
package source;

import drm.DrmEventDispatcher;

public abstract class MediaSourceQueue {
    public MediaEventDispatcher eventDispatcher;
    public DrmEventDispatcher drmDispatcher;

    public abstract MediaEventDispatcher createSession(MediaPeriodId mediaPeriodId);

    public abstract MediaPeriodId mapMediaPeriodId(Object id, MediaPeriodId mediaPeriodId);

    public abstract int mapWindowIndex(int windowIndex, Object id);

    public abstract long resolveTimestamp(long timeMs, Object id);
}
