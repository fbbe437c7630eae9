// Stands in for the media player's parser that keeps only the given stream keys.
package app.events;

import java.util.List;

import app.parse.LoadableParser;

public class FilteringParser implements LoadableParser {
    public final LoadableParser parser;
    public final List<?> streamKeys;

    public FilteringParser(LoadableParser parser, List<?> streamKeys, int kind) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }
}
