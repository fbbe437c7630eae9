// Stands in for the drawer listener NavigationDrawerListener implements (its own signatures).
package drawer;

import android.view.View;

public interface DrawerCallbacks {
    void onDrawerClosed(View view);

    void onDrawerOpened(View view);

    void onDrawerSlide(float slideOffset);

    void onDrawerStateChanged();
}
