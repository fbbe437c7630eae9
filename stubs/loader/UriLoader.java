// Stands in for a media player loader that loads one Uri (DispatchRunnable kind 16).
package loader;

import android.net.Uri;

public abstract class UriLoader {
    public boolean pending;

    public abstract void load(Uri uri);
}
