package app.audio;

import android.app.Notification;

import com.quadetec.book.jinnatkabadsha.services.PlayerService;

import ui.NotificationController;

/**
 * Holds one PlayerService reference, fixed at construction and never replaced.
 * As the notification's listener it keeps the service in the foreground while its notification shows.
 */
public final class ServiceHolder implements NotificationController.NotificationListener {

    public final PlayerService service;

    public ServiceHolder(PlayerService playerService) {
        this.service = playerService;
    }

    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        service.startForeground(notificationId, notification);
    }

    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        service.stopForeground(true);
        service.stopSelf();
    }
}
