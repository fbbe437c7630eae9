package base

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import app.audio.PlayerBinder
import app.library.model.PlaybackState
import com.quadetec.book.jinnatkabadsha.services.PlayerService
import playback.PlaybackCallback
import player.AudioPlayer

/**
 * A screen bound to the player service while it is started. The service's state posts arrive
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

    override fun onStart() {
        super.onStart()
        bindService(Intent(this, PlayerService::class.java), connection, BIND_AUTO_CREATE)
    }

    override fun onStop() {
        playerService?.let { if (it.stateSink === sink) it.stateSink = null }
        playerService = null
        unbindService(connection)
        super.onStop()
    }

    open fun onPlaybackStateChanged(state: String) {
        playbackState?.state = state
    }

    companion object {
        var playbackState: PlaybackState? = PlaybackState()
    }
}
