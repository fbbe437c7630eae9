// Stands in for the media player's controller view visibility update (TaskRunnable case 17).
package ui;

public interface ControllerView {
    void updateVisibility(boolean visible);
}
