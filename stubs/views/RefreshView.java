// Stands in for a media player UI view that redraws itself (TaskRunnable case 16).
package views;

public interface RefreshView {
    void refresh();
}
