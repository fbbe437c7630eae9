// Stands in for the media player's progressive media period receiving its seek map
// (DispatchRunnable kind 14).
package source;

import extractor.Timeline;

public class TimelineUpdater {
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }

    public Timeline seekMap;
    public Object icyHeaders;
    public long durationUs;
    public boolean isLive;
    public boolean isLengthKnown;
    public boolean prepared;
    public int dataType;
    public Listener listener;

    public void maybeFinishPrepare() {
        if (seekMap != null) prepared = true;
    }
}
