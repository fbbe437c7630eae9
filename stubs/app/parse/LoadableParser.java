// Stands in for the media player's playlist parser type.
package app.parse;

public interface LoadableParser {
}
