package com.quadetec.book.jinnatkabadsha.services

import android.app.PendingIntent
import android.content.Intent
import com.quadetec.book.jinnatkabadsha.activities.AudioDetailActivity
import player.AudioPlayer
import ui.NotificationController

/**
 * What the player notification shows (kind 1, the only kind): the track's title and artist, and
 * a tap that opens the audio screen of the playing track.
 */
class PlayerDescriptionAdapter(kind: Int, val service: PlayerService) : NotificationController.DescriptionAdapter {
    override fun getCurrentContentTitle(player: AudioPlayer?): CharSequence = service.mAudioModel.title

    override fun getCurrentContentText(player: AudioPlayer?): CharSequence = service.mAudioModel.artist

    override fun createCurrentContentIntent(player: AudioPlayer?): PendingIntent {
        val intent = Intent(service, AudioDetailActivity::class.java)
        intent.action = "action_audio_service"
        intent.putExtra("arg_media_id", service.mAudioModel.id)
        return PendingIntent.getActivity(service, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
