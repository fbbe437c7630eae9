// Stands in for the media player's HLS media playlist.
package app.playlist;

public class MediaPlaylist {
}
