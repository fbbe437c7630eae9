/*
 * A single-method callback invoked with the MenuItem a user picked.
 */
package app.navigation;

import android.view.MenuItem;

public interface MenuItemListener {
    void onItemSelected(MenuItem item);
}
