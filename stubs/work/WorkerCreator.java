// Stands in for WorkManager's default worker factory: builds the named worker through its
// (Context, parameters) constructor, or returns null when it cannot.
package work;

import android.content.Context;

import androidx.work.ListenableWorker;

import java.lang.reflect.Constructor;

public class WorkerCreator {
    public static ListenableWorker createWorker(Context context, String className, Object params) {
        try {
            for (Constructor<?> c : Class.forName(className).getConstructors()) {
                if (c.getParameterCount() == 2) return (ListenableWorker) c.newInstance(context, params);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
        return null;
    }
}
