// Stands in for the media player's internal playback exception (library case only; the app's
// player errors are PlaybackError).
package player;

public class ExoPlaybackException extends Exception {
}
