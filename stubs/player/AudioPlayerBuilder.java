// Stand-in for the media player's builder (no audio device here): it only carries the context
// and whether a player was already built from it.
package player;

import android.content.Context;

public class AudioPlayerBuilder {
    public final Context context;
    public boolean built;

    public AudioPlayerBuilder(Context context) {
        this.context = context;
    }
}
