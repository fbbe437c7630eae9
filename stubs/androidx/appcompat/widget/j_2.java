// Stands in for the two runnables core's activity recreator posts (TaskRunnable case 4): kind 1 hands the
// token b to the callbacks a; kind 2 unregisters the callbacks b from the application a.
package androidx.appcompat.widget;

import android.app.Application;

import compat.LifecycleCallbacks;

public class j_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;

    public j_2(Object a, Object b, int kind, int flags) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((LifecycleCallbacks) a).currentlyRecreatingToken = b;
        } else {
            ((Application) a).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) b);
        }
    }
}
