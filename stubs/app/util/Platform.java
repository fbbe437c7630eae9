// Stands in for the platform API level.
package app.util;

import android.os.Build;

public class Platform {
    public static final int apiLevel = Build.VERSION.SDK_INT;
}
