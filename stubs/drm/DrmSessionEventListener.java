// Stands in for the media player's DRM session event listener (forwarding form).
package drm;

import source.MediaPeriodId;

/**
 * All methods are abstract here, whereas the media player's listener gives empty defaults.
 */
public interface DrmSessionEventListener {
    void forwardDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId);

    void forwardDrmKeysLoaded(int windowIndex, MediaPeriodId mediaPeriodId);

    void forwardDrmKeysRemoved(int windowIndex, MediaPeriodId mediaPeriodId);

    void forwardDrmSessionReleased(int windowIndex, MediaPeriodId mediaPeriodId);

    void forwardDrmSessionError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error);

    void forwardDrmError(int windowIndex, MediaPeriodId mediaPeriodId, int state);
}
