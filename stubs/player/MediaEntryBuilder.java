// Stand-in for the media player's media item builder (no audio device here).
package player;

import android.net.Uri;

public class MediaEntryBuilder {
    public Uri uri;

    public MediaEntry build() {
        return new MediaEntry(uri);
    }
}
