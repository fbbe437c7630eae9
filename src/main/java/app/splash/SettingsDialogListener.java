/*
 * Handles the button of a notification-permission prompt for either the audio detail screen (kind
 * 0) or the main screen (any other kind). If the request can still be shown, the screen's
 * permission launcher asks for POST_NOTIFICATIONS. Otherwise the app's details page in system
 * settings is opened.
 */
package app.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quadetec.book.jinnatkabadsha.activities.AudioDetailActivity;
import com.quadetec.book.jinnatkabadsha.activities.MainActivity;

import android.Manifest;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Decided by the caller when building the dialog; true asks again in-app, false goes to
     * settings.
     */
    public final boolean canRequestAgain;
    /**
     * Holds an AudioDetailActivity for kind 0 and a MainActivity otherwise; a mismatch surfaces as
     * a ClassCastException only when the button is clicked.
     */
    public final Object activity;

    public SettingsDialogListener(boolean canRequestAgain, Object dispatchTarget, int kind) {
        this.kind = kind;
        this.canRequestAgain = canRequestAgain;
        this.activity = dispatchTarget;
    }

    @Override 
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        boolean canRequestAgain = this.canRequestAgain;
        Object dispatchTarget = this.activity;
        switch (kind) {
            case 0:
                int defaultAudioId = AudioDetailActivity.DEFAULT_AUDIO_ID;
                Intrinsics.checkNotNullParameter((AudioDetailActivity) dispatchTarget, "this$0");
                if (canRequestAgain) {
                    ((AudioDetailActivity) dispatchTarget).permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                    return;
                }
                // Permission was permanently denied: open the app's system settings page instead
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The URI names this app's package, e.g. a package a.b gives "package:a.b", which
                // selects its details page.
                intent.setData(Uri.parse("package:" + ((AudioDetailActivity) dispatchTarget).getPackageName()));
                ((AudioDetailActivity) dispatchTarget).startActivity(intent);
                return;
            default:
                int initialFlag = MainActivity.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter((MainActivity) dispatchTarget, "this$0");
                if (canRequestAgain) {
                    ((MainActivity) dispatchTarget).permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                    return;
                }
                // Same settings fallback as kind 0, for the main screen.
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.parse("package:" + ((MainActivity) dispatchTarget).getPackageName()));
                ((MainActivity) dispatchTarget).startActivity(intent2);
                return;
        }
    }
}
