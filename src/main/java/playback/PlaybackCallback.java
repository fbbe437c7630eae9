package playback;

import player.AudioPlayer;

/**
 * Where the player service reports to the screen bound to it: each playback state as a
 * "state_*" string, and the player it is currently driving.
 */
public interface PlaybackCallback {
    void postState(String state);

    void setPlayer(AudioPlayer player);
}
