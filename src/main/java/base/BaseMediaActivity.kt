package base

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import app.audio.PlayerBinder
import app.library.model.PlaybackState
import com.quadetec.book.jinnatkabadsha.services.PlayerService
import playback.PlaybackCallback
import player.AudioPlayer

/**
 * A screen bound to the player service while it exists. The service's state posts arrive
 * on the main thread in onPlaybackStateChanged; the last state and track are kept in the shared
 * playbackState.
 */
open class BaseMediaActivity : AppCompatActivity() {
    var playerService: PlayerService? = null

    private val sink = object : PlaybackCallback {
        override fun postState(state: String) {
            runOnUiThread { onPlaybackStateChanged(state) }
        }

        override fun setPlayer(player: AudioPlayer?) {
            playbackState?.session = player
        }
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val service = (binder as? PlayerBinder)?.service ?: return
            service.stateSink = sink
            playerService = service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            playerService = null
        }
    }

    // Bound for the screen's whole life, so states posted while it is in the background still
    // reach playbackState.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindService(Intent(this, PlayerService::class.java), connection, BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        playerService?.let { if (it.stateSink === sink) it.stateSink = null }
        playerService = null
        unbindService(connection)
        super.onDestroy()
    }

    open fun onPlaybackStateChanged(state: String) {
        playbackState?.state = state
    }

    companion object {
        var playbackState: PlaybackState? = PlaybackState()
    }
}
