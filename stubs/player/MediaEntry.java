// Stand-in for the media player's media item (no audio device here): the address of one track.
package player;

import android.net.Uri;

public class MediaEntry {
    public final Uri uri;

    public MediaEntry(Uri uri) {
        this.uri = uri;
    }
}
