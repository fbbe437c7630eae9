// Stands in for the media player's internal implementation state (DispatchRunnable kinds 9, 11,
// 19-22, TaskRunnable case 19); not the app's player.
package player;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import analytics.ListenerSet;
import extractor.Timeline;
import video.DeviceInfo;

public class PlayerImpl {
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public int maskingWindowIndex;
    public boolean pendingDiscontinuity;
    public long maskingWindowPositionMs;
    public PlaybackInfo playbackInfo;
    public List<Object> mediaSourceHolderSnapshots = new ArrayList<>();
    public final Period period = new Period();
    public Object analyticsCollector;
    public DeviceInfo deviceInfo;
    public final ListenerSet listeners = new ListenerSet();
    public Surface videoOutput;

    public void setVideoOutput(Surface surface) {
        videoOutput = surface;
    }

    /**
     * Only stores info and ignores every other argument, unlike the media player, which also
     * notifies its listeners of each change.
     */
    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, int playWhenReadyChangeReason,
            boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs,
            int oldMaskingWindowIndex, boolean repeatCurrentItem) {
        playbackInfo = info;
    }

    public static class Period {
        public long positionInWindowUs;
    }

    public static class PeriodId {
        public Object periodUid;
        public int adGroupIndex = -1;

        public boolean isAd() {
            return adGroupIndex != -1;
        }

        @Override
        public boolean equals(Object o) {
            // Compares only uid and ad group, fewer fields than the media player's period id.
            return o instanceof PeriodId && Objects.equals(periodUid, ((PeriodId) o).periodUid)
                    && adGroupIndex == ((PeriodId) o).adGroupIndex;
        }

        @Override
        public int hashCode() {
            return Objects.hash(periodUid, adGroupIndex);
        }
    }

    public static class PlaybackInfo {
        public Timeline timeline;
        public PeriodId periodId;
        public long requestedContentPositionUs;
        public long positionUs;
    }
}
