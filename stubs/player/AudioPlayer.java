// Stand-in for the media player (no audio device here, nothing is decoded, so a track never
// reaches its end). It keeps play-when-ready and a state (idle, buffering, ready) and posts each
// state change to its listeners on the main looper, after the call that caused it. A local file
// that does not exist fails with onPlayerError.
package player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioPlayer implements PlayerSession {
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    public final List<MediaEntry> mediaItems = new ArrayList<>();
    public boolean playWhenReady;
    public int state = STATE_IDLE;

    public AudioPlayer(AudioPlayerBuilder builder) {
        this.context = builder.context;
    }

    public boolean isPlaying() {
        return state == STATE_READY && playWhenReady;
    }

    public void addListener(PlayerEventListener listener) {
        listeners.add(listener);
    }

    public void setMediaItems(List<MediaEntry> items) {
        mediaItems.clear();
        mediaItems.addAll(items);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (state != STATE_IDLE) postState();
    }

    /** Buffers the first item, then turns ready one main-looper turn later. */
    public void prepare() {
        Uri uri = mediaItems.isEmpty() ? null : mediaItems.get(0).uri;
        if (uri == null) return;
        boolean local = uri.getScheme() == null || "file".equals(uri.getScheme());
        if (local && (uri.getPath() == null || !new File(uri.getPath()).exists())) {
            PlaybackError error = new PlaybackError("File not found: " + uri);
            handler.post(() -> {
                for (PlayerEventListener listener : listeners) listener.onPlayerError(error);
            });
            return;
        }
        setState(STATE_BUFFERING);
        handler.post(() -> {
            if (state == STATE_BUFFERING) setState(STATE_READY);
        });
    }

    /** Stops playback and forgets the listeners; nothing is posted after this. */
    public void release() {
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
        playWhenReady = false;
        state = STATE_IDLE;
    }

    private void setState(int newState) {
        state = newState;
        postState();
    }

    private void postState() {
        int posted = state;
        boolean postedPlayWhenReady = playWhenReady;
        handler.post(() -> {
            for (PlayerEventListener listener : listeners) listener.onPlaybackStateChanged(posted, postedPlayWhenReady);
        });
    }
}
