package com.quadetec.book.jinnatkabadsha.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.audio.PlayerBinder
import app.library.model.AudioTrack2
import playback.PlaybackCallback
import player.AudioPlayer
import ui.NotificationController

/**
 * Plays one audio track in the foreground with a notification. The audio screen binds to it,
 * builds the player and the notification (TaskRunnable case 25) and starts it with the action "foreground".
 */
class PlayerService : Service() {
    @JvmField var isRunning = false
    @JvmField var player: AudioPlayer? = null
    lateinit var mAudioModel: AudioTrack2
    @JvmField var stateSink: PlaybackCallback? = null
    @JvmField var notificationManager: NotificationController? = null

    override fun onBind(intent: Intent?): IBinder = PlayerBinder(this)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "foreground") isRunning = true
        return START_NOT_STICKY
    }

    fun releasePlayer() {
        player?.release()
        player = null
    }

    override fun onDestroy() {
        notificationManager?.setPlayer(null)
        releasePlayer()
        isRunning = false
        super.onDestroy()
    }

    companion object {
        const val CHANNEL_ID = "audio_book_playback"
        const val CHANNEL_NAME = "Audio Book"
    }
}
