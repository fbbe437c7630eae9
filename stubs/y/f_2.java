// Stand-in for the obfuscated permission check the audio screen calls: ContextCompat.checkSelfPermission.
package y;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class f_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
