/*
 * Turns player callbacks into string states posted to the service's stateSink, and on a player
 * error also shows a toast and takes the service out of the foreground.
 */
package app.audio;

import android.widget.Toast;

import com.quadetec.book.jinnatkabadsha.services.PlayerService;

import playback.PlaybackCallback;

import player.PlaybackError;
import player.PlayerEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerListener implements PlayerEventListener {

    public final PlayerService service;

    public PlayerListener(PlayerService playerService) {
        this.service = playerService;
    }

    @Override
    public final void onPlaybackStateChanged(int state, boolean playWhenReady) {
        String str;
        PlaybackCallback playbackCallback;
        PlayerService playerService = this.service;
        // State 1 posts state_idle, 2 state_buffering, 3 state_playing or state_pause, and 4
        // state_complete; any other value posts nothing.
        if (state == 1) {
            playbackCallback = playerService.stateSink;
            // Each branch checks stateSink for null and skips posting if it is unset.
            if (playbackCallback != null) {
                str = "state_idle";
                playbackCallback.postState(str);
            }
        } else if (state == 2) {
            playbackCallback = playerService.stateSink;
            if (playbackCallback != null) {
                str = "state_buffering";
                playbackCallback.postState(str);
            }
        } else if (state == 3) {
            PlaybackCallback callback = playerService.stateSink;
            if (callback != null) {
                // State 3 splits on playWhenReady: true posts state_playing, false posts
                // state_pause, so a ready player that is not set to play is reported as paused.
                callback.postState(playWhenReady ? "state_playing" : "state_pause");
            }
        } else if (state == 4) {
            playbackCallback = playerService.stateSink;
            if (playbackCallback != null) {
                str = "state_complete";
                playbackCallback.postState(str);
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackError error) {
        // A null error throws here, before any state is posted.
        Intrinsics.checkNotNullParameter(error, "error");
        PlayerService playerService = this.service;
        PlaybackCallback playbackCallback = playerService.stateSink;
        if (playbackCallback != null) {
            playbackCallback.postState("state_error");
        }
        // The toast and stopForeground run even when stateSink is null; stopForeground(true) also
        // removes the foreground notification.
        Toast.makeText(playerService, "Error! Failed to play the media.", 1).show();
        playerService.stopForeground(true);
    }

    /**
     * Other player events are ignored.
     */
    @Override
    public final void onEvent(int event) {
    }
}
