// Stands in for the media player's timeline, also read as a seek map (DispatchRunnable kinds 9, 14).
package extractor;

import player.PlayerImpl;

public abstract class Timeline {
    public abstract boolean isEmpty();

    public abstract void getPeriodByUid(Object uid, PlayerImpl.Period period);

    public abstract long getDurationUs();

    public abstract boolean isSeekable();
}
