// Stand-in for the media player's playback exception (no audio device here).
package player;

public class PlaybackError extends Exception {
    public PlaybackError(String message) {
        super(message);
    }
}
