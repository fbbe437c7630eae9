// Stands in for the media player's track format (DRM pre-acquire, DispatchRunnable kind 13).
package player;

public class Format {
}
