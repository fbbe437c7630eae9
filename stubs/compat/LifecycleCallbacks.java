// Stands in for the lifecycle callbacks core's activity recreator registers while it relaunches
// an activity: it notes when that activity is destroyed.
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public Object currentlyRecreatingToken;
    public boolean destroyed;

    public LifecycleCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override public void onActivityCreated(Activity a, Bundle state) { }
    @Override public void onActivityStarted(Activity a) { }
    @Override public void onActivityResumed(Activity a) { }
    @Override public void onActivityPaused(Activity a) { }
    @Override public void onActivityStopped(Activity a) { }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) destroyed = true;
    }
}
