// Stands in for the media player's shared audio-track release executor (DispatchRunnable kind 12).
package audio;

import java.util.concurrent.ExecutorService;

public class AudioTrackReleaser {
    public static final Object releaseExecutorLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
}
