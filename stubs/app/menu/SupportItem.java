// Stands in for core's SupportMenuItem.
package app.menu;

import androidx.core.internal.view.SupportMenuItem;

public interface SupportItem extends SupportMenuItem {
}
