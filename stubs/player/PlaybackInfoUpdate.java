// Stands in for the media player's pending playback-info update (DispatchRunnable kind 9).
package player;

public class PlaybackInfoUpdate {
    public int operationAcks;
    public int discontinuityReason;
    public int playWhenReadyChangeReason;
    public boolean positionDiscontinuity;
    public boolean hasPlayWhenReadyChangeReason;
    public PlayerImpl.PlaybackInfo playbackInfo;
}
