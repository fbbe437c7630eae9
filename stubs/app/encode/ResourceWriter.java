// Stands in for Glide's resource encoder.
package app.encode;

import java.io.File;

public interface ResourceWriter {
    boolean encode(Object data, File file, EncodeOptions options);

    int getEncodeStrategy(EncodeOptions options);
}
