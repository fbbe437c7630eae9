// Stand-in for the media player's event listener interface (no audio device here).
package player;

public interface PlayerEventListener {
    void onPlaybackStateChanged(int state, boolean playWhenReady);

    void onPlayerError(PlaybackError error);

    void onEvent(int event);
}
