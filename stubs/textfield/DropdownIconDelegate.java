// Stands in for Material's text field dropdown-icon delegate (d_2 case 24).
package textfield;

import android.widget.AutoCompleteTextView;

public abstract class DropdownIconDelegate {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public abstract void setIconChecked(boolean checked);
}
