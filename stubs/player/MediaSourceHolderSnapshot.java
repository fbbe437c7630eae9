// Stands in for the media player's per-source timeline snapshot (DispatchRunnable kind 9).
package player;

import extractor.Timeline;

public class MediaSourceHolderSnapshot {
    public Timeline timeline;
}
