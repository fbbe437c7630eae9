// Stand-in for the obfuscated permission check the player code calls: ContextCompat.checkSelfPermission
// (0 = granted).
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ReflectionHolder {
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
