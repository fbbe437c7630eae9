// Stands in for the media player's playback control view full refresh (TaskRunnable case 18).
package ui;

public interface PlaybackControlView {
    void refreshAll();
}
