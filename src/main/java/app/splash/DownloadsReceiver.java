/*
 * Broadcast receiver that opens the system's downloads view on any broadcast. Both kind branches
 * run the same steps, so the kind passed to the constructor does not change behaviour.
 */
package app.splash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadsReceiver extends BroadcastReceiver {
    public final int kind;

    public DownloadsReceiver(int kind) {
        this.kind = kind;
    }

    @Override 
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                // Both arguments must be non-null; the received intent's action and extras are
                // never read, so any broadcast this receiver is registered for leads to the same
                // screen.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW_DOWNLOADS");
                // The receiver may get a context that is not an activity.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                Intent intent3 = new Intent();
                intent3.setAction("android.intent.action.VIEW_DOWNLOADS");
                // The receiver may get a context that is not an activity.
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent3);
                return;
        }
    }
}
