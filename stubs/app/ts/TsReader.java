// Stands in for the media player's transport-stream extractor state.
package app.ts;

import android.util.SparseArray;

public class TsReader {
    public final SparseArray<Object> payloadReaders = new SparseArray<>();
    public int remainingProgramMaps;
    public int mode;
}
