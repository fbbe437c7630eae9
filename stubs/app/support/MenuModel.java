// Stands in for core's SupportMenu.
package app.support;

import androidx.core.internal.view.SupportMenu;

public interface MenuModel extends SupportMenu {
}
