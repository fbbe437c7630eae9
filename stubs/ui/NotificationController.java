// Stand-in for the media player's notification manager (no media session here). For the player it
// is given it posts one plain notification on its channel (title, text and tap from the
// description adapter) and tells its listener, which puts the player service in the foreground;
// without a player it cancels the notification. It shows no transport buttons, so their icons
// are only accepted as the real manager's constructor takes them.
package ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import player.AudioPlayer;

public class NotificationController {

    public interface DescriptionAdapter {
        CharSequence getCurrentContentTitle(AudioPlayer player);

        CharSequence getCurrentContentText(AudioPlayer player);

        PendingIntent createCurrentContentIntent(AudioPlayer player);
    }

    public interface NotificationListener {
        void onNotificationPosted(int notificationId, Notification notification, boolean ongoing);

        void onNotificationCancelled(int notificationId, boolean dismissedByUser);
    }

    public final Context context;
    public final String channelId;
    public final int notificationId;
    public final DescriptionAdapter descriptionAdapter;
    public final NotificationListener listener;
    public final int smallIcon;
    public boolean colorized;
    public int color;
    public boolean fastForwardEnabled = true;
    public boolean rewindEnabled = true;
    public boolean notificationStarted;
    public AudioPlayer player;
    /** Message 0 rebuilds the notification from the current settings. */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 0 && player != null) postNotification();
        return true;
    });

    public NotificationController(Context context, String channelId, int notificationId,
            DescriptionAdapter descriptionAdapter, NotificationListener listener, int smallIcon,
            int playIcon, int pauseIcon, int stopIcon, int rewindIcon, int fastForwardIcon,
            int previousIcon, int nextIcon) {
        this.context = context;
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.descriptionAdapter = descriptionAdapter;
        this.listener = listener;
        this.smallIcon = smallIcon;
    }

    public void setPlayer(AudioPlayer player) {
        this.player = player;
        if (player != null) {
            postNotification();
        } else if (notificationStarted) {
            NotificationManagerCompat.from(context).cancel(notificationId);
            notificationStarted = false;
            listener.onNotificationCancelled(notificationId, false);
        }
    }

    private void postNotification() {
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(descriptionAdapter.getCurrentContentTitle(player))
                .setContentText(descriptionAdapter.getCurrentContentText(player))
                .setContentIntent(descriptionAdapter.createCurrentContentIntent(player))
                .setColor(color)
                .setColorized(colorized)
                .setOngoing(true)
                .build();
        NotificationManagerCompat.from(context).notify(notificationId, notification);
        notificationStarted = true;
        listener.onNotificationPosted(notificationId, notification, true);
    }
}
