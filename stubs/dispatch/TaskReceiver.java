// Stand-in for the obfuscated broadcast-receiver type in PlatformHelper.registerReceiver's signature:
// a plain android.content.BroadcastReceiver.
package dispatch;

import android.content.BroadcastReceiver;

public abstract class TaskReceiver extends BroadcastReceiver {
}
