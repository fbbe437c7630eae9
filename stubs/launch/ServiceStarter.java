// Stand-in for the obfuscated foreground-service start the player code calls:
// ContextCompat.startForegroundService.
package launch;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public final class ServiceStarter {
    public static void startForeground(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
