// Stands in for the reflected ActivityThread members core's activity recreator uses (TaskRunnable case 4).
// They are not looked up in this build (null), so the plain recreate() path runs.
package compat;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RecreateReflection {
    public static Method relaunchMethod;
    public static Method stopMethodTwoArgs;
    public static Method stopMethodThreeArgs;
    public static Field tokenField;
    public static Field mainThreadField;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
}
