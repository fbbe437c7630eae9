/*
 * A mutable holder for the player's current position: a track index, a state string, the current
 * AudioTrack2 and a PlayerSession, where the track and the session may be null. equals compares
 * all four fields, the track through AudioTrack2.equals, and hashCode treats a null track or
 * session as 0. Every field can be reassigned, so the hash changes during playback, and an
 * instance stored as a hash key would be lost once it changes.
 */
package app.library.model;

import player.PlayerSession;

import kotlin.jvm.internal.Intrinsics;

import util.ExceptionUtils;

public final class PlaybackState {
    public AudioTrack2 audio;
    public PlayerSession session;
    public String state;
    public int trackIndex;

    /**
     * Starts at track 0 with an empty state string and no track or session.
     */
    public PlaybackState() {
        this.trackIndex = 0;
        this.state = "";
        this.audio = null;
        this.session = null;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (this != object) {
            if (!(object instanceof PlaybackState)) {
                return false;
            }
            PlaybackState playbackState = (PlaybackState) object;
            int otherTrackIndex = playbackState.trackIndex;
            if (trackIndex != otherTrackIndex) {
                return false;
            }
            if (!Intrinsics.areEqual(state, playbackState.state)) {
                return false;
            }
            if (!Intrinsics.areEqual(audio, playbackState.audio)) {
                return false;
            }
            if (!Intrinsics.areEqual(session, playbackState.session)) {
                return false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int part = Integer.hashCode(trackIndex) * 31;
        int result = ExceptionUtils.mixHash(state, part, 31);
        // A null audio adds 0, so the combine still works with no current track.
        part = 0;
        AudioTrack2 track = audio;
        if (track != null) {
            part = track.hashCode();
        }
        result += part;
        // The track part is multiplied by 31 before the session hash is added; a null session adds
        // 0.
        int withTrack = result * 31;
        result = 0;
        PlayerSession currentSession = session;
        if (currentSession != null) {
            result = currentSession.hashCode();
        }
        return withTrack + result;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[4];
        int number = trackIndex;
        values[0] = number;
        String text = state;
        values[1] = text;
        AudioTrack2 track = audio;
        values[2] = track;
        PlayerSession currentSession = session;
        values[3] = currentSession;
        return String.format("%s, %s, %s, %s", values);
    }
}
