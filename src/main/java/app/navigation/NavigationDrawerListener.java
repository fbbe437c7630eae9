/*
 * Drawer callbacks tied to one NavigationView; they read an AttachRequest stored in that view's
 * tag. On close, the request's StateCallback, if one is set, is released with the request's
 * anchor; on open, a TaskRunnable carrying the request is posted to the view's queue. Events for
 * any other view are ignored.
 */
package app.navigation;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

import drawer.DrawerCallbacks;

import overlay.AttachRequest;
import drawerstate.StateCallback;

import java.util.Objects;

public final class NavigationDrawerListener implements DrawerCallbacks {
    public final NavigationView navigationView;

    public NavigationDrawerListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onDrawerClosed(View view) {
        NavigationView navigationView = this.navigationView;
        if (view == navigationView) {
            // The tag must already hold an AttachRequest; a value of any other type makes this
            // cast throw ClassCastException.
            AttachRequest holder = (AttachRequest) navigationView.getTag();
            StateCallback callback = holder.handler;
            if (callback != null) {
                callback.release(holder.anchor);
            }
        }
    }

    @Override
    public final void onDrawerOpened(View view) {
        NavigationView navigationView = this.navigationView;
        if (view == navigationView) {
            AttachRequest holder = (AttachRequest) navigationView.getTag();
            Objects.requireNonNull(holder);
            // post defers the runnable to the view's UI-thread message queue instead of running it
            // inside the open callback.
            navigationView.post(new androidx.activity.TaskRunnable(21, holder));
        }
    }

    @Override
    public final void onDrawerSlide(float slideOffset) {
    }

    @Override
    public final void onDrawerStateChanged() {
    }
}
