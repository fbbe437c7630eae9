// Stands in for the media player's playlist timeline made of child timelines (DispatchRunnable kind 9).
package player;

import java.util.List;

import extractor.Timeline;

public abstract class PlaylistTimeline extends Timeline {
    public List<Timeline> timelines;
}
