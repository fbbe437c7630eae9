// Stands in for the media player's playback control view full refresh (d_2 case 18).
package ui;

public interface PlaybackControlView {
    void refreshAll();
}
