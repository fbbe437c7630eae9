/*
 * Callbacks owned by MainActivity for its navigation drawer and for one activity result. Selecting
 * a drawer item checks it, closes the drawer and posts the real handling 250 ms later on the
 * drawer layout. A false Boolean result makes the activity show its notification rationale.
 */
package app.splash;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quadetec.book.jinnatkabadsha.activities.MainActivity;

import com.quadetec.book.jinnatkabaadsha.databinding.ActivityMainBinding;
import app.navigation.MenuItemListener;
import app.task.dispatch.DispatchRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class MainNavigationListener implements ActivityResultCallback, MenuItemListener {
    public final MainActivity activity;

    public MainNavigationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.navigation.MenuItemListener
    public final void onItemSelected(MenuItem menuItem) {
        int initialFlag = MainActivity.INITIAL_FLAG;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Marked checked right away; the action it stands for runs only in the delayed runnable
        // below.
        menuItem.setChecked(true);
        ActivityMainBinding workSchedulerHelper = mainActivity.binding;
        // A null binding throws an uninitialized-property exception at either lookup, so this
        // listener must not be used before the activity has set its binding.
        if (workSchedulerHelper != null) {
            ((DrawerLayout) workSchedulerHelper.drawerLayout).closeDrawers();
            ActivityMainBinding workSchedulerHelper2 = mainActivity.binding;
            if (workSchedulerHelper2 != null) {
                // Handle the selection after the drawer has had time to close
                ((DrawerLayout) workSchedulerHelper2.drawerLayout).postDelayed(new DispatchRunnable(menuItem, mainActivity, 24), 250L);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result must be a non-null Boolean; anything else fails the cast or the unboxing. A
        // true result does nothing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int initialFlag = MainActivity.INITIAL_FLAG;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (!booleanValue) {
            mainActivity.showNotificationRationale(false);
        }
    }
}
