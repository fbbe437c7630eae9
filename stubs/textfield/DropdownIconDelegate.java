// Stands in for Material's text field dropdown-icon delegate (TaskRunnable case 24).
package textfield;

import android.widget.AutoCompleteTextView;

public abstract class DropdownIconDelegate {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public abstract void setIconChecked(boolean checked);
}
