/*
 * Static helpers, each forwarding its arguments to one Android call for notification channels,
 * broadcast receivers, audio focus or configuration, supplying a fixed argument where that call
 * takes one. No method keeps state, so they can be called in any order, and the class is abstract
 * with only static members, so it is never instantiated.
 */
package app.audio;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import dispatch.TaskReceiver;

public abstract class PlatformHelper {
    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    // -65536 is opaque red
    public static void setLightColor(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(-65536);
    }

    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static void showOnLockscreen(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(1);
    }

    public static NotificationChannel createChannel(String channelId, String channelName) {
        // Importance is fixed at 4 for every channel made here; callers choose only the id and the
        // display name.
        return new NotificationChannel(channelId, channelName, 4);
    }

    public static Intent registerReceiver(Context context, TaskReceiver taskReceiver, IntentFilter intentFilter) {
        // Returns what Context.registerReceiver returns: a current sticky broadcast matching the
        // filter, or null if there is none.
        return context.registerReceiver(taskReceiver, intentFilter, 4);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * The builder starts from the fields of the given request, so a caller can change a few
     * settings and build a new request.
     */
    public static AudioFocusRequest.Builder copyAudioFocusRequestBuilder(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    /**
     * Empty body; calling it has no effect, and the same holds for emptyHook.
     */
    public static void noOp() {
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // Writes the public field on this Configuration object only; nothing else is updated here.
        configuration.colorMode = colorMode;
    }

    public static void abandonAudioFocusRequest(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void emptyHook() {
    }
}
