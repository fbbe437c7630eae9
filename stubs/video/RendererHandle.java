// Stands in for the media player's renderer event listener type.
package video;

public interface RendererHandle {
}
