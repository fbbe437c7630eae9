// Stands in for the media player's HLS multivariant playlist.
package app.playlist;

public class MultivariantPlaylist {
}
