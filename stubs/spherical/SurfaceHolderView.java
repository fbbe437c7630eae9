// Stands in for the media player's spherical GL surface view: its surface, texture and the
// renderers using them (TaskRunnable case 19 and DispatchRunnable kind 22 name it video./spherical.).
package spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

import player.RendererHolder;

public class SurfaceHolderView {
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public final CopyOnWriteArrayList<RendererHolder> listeners = new CopyOnWriteArrayList<>();
}
