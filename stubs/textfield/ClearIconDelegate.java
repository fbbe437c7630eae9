// Stands in for Material's text field clear-icon delegate (TaskRunnable case 23).
package textfield;

public interface ClearIconDelegate {
    void animateIcon(boolean show);
}
