// Stands in for a media player UI view that redraws itself (d_2 case 16).
package views;

public interface RefreshView {
    void refresh();
}
