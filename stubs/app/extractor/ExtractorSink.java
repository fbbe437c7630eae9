// Stands in for the media player's extractor output type.
package app.extractor;

public interface ExtractorSink {
}
