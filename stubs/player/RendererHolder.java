// Stands in for the media player's internal listener that knows its player (library cases only).
package player;

import video.RendererHandle;

public class RendererHolder implements RendererHandle {
    public PlayerImpl player;
}
