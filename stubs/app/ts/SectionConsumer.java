// Stands in for the media player's transport-stream section payload reader.
package app.ts;

import app.extractor.ExtractorSink;
import app.util.PacketReader;
import app.util.TimeAdjuster;

public interface SectionConsumer {
    void init(TimeAdjuster timeAdjuster, ExtractorSink output, TrackIdGen idGenerator);

    void consume(PacketReader data);
}
