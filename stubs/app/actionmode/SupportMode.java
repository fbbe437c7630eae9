// Stands in for appcompat's ActionMode.
package app.actionmode;

import androidx.appcompat.view.ActionMode;

public abstract class SupportMode extends ActionMode {
}
