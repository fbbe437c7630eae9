// Stands in for the media player's unseekable placeholder seek map of a given duration.
package extractor;

import player.PlayerImpl;

public class PlaceholderTimeline extends Timeline {
    public final long durationUs;

    public PlaceholderTimeline(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void getPeriodByUid(Object uid, PlayerImpl.Period period) {
        period.positionInWindowUs = 0;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}
