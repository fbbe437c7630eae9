// Stands in for the media player's HLS playlist parser factory.
package app.playlist;

import app.parse.LoadableParser;

public interface PlaylistParserFactory {
    LoadableParser createParser();

    LoadableParser createParserFor(MultivariantPlaylist multivariantPlaylist, MediaPlaylist previousPlaylist);
}
