/*
 * Shows the details of one audio track, lets the user download, cancel, delete or share its file,
 * and reflects playback state on the floating button. onCreate reads the media id from the intent
 * and observes a LiveData fed by PipelineViewModel.findAudioById. Each AudioTrack it emits
 * replaces track and rebuilds the list through populateList. Download state is not cached:
 * isDownloading derives it each time from a download id kept in preferences under the track
 * number, plus DownloadManager's status. FileStorage reports whether the file exists. Both
 * download receivers are registered in onCreate and unregistered in onDestroy.
 */
package com.quadetec.book.jinnatkabadsha.activities

import callback.MediaActionListener
import app.detail.adapter.ContentAdapter
import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import listeners.DetailBackCallback
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseMediaActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quadetec.book.jinnatkabaadsha.R
import databinding.AudioDetailBinding
import downloads.CoroutineLauncher
import app.task.dispatch.DownloadCompleteReceiver
import utils.TextFormats
import androidx.appcompat.app.AlertDialog
import listeners.ActivityClickListener
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory as ViewModelStoreFactory
import app.splash.DismissDialogListener
import app.splash.DownloadsReceiver
import app.splash.ObserverAdapter
import app.splash.SettingsDialogListener
import app.splash.SnackbarCallback
import app.splash.ViewClickListener
import com.google.android.material.snackbar.Snackbar
import app.library.model.AudioTrack2 as AudioTrack
import app.library.model.Bookmark
import app.library.model.Notification
import app.library.model.SectionHeader
import pipeline.PipelineViewModel
import utils.PreferenceUtils as AppConstants
import androidx.lifecycle.ViewModelProvider as AppViewModelProvider
import storage.FileStorage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.core.content.ContextCompat
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The activity is its own MediaActionListener and passes itself twice to ContentAdapter, so list
 * rows reach the download, share and message handlers below.
 */
class AudioDetailActivity : BaseMediaActivity(), MediaActionListener {
    /**
     * Set in onCreate from the "arg_media_id" extra, falling back to DEFAULT_VALUE (0) when the
     * extra is absent, and passed to findAudioById.
     */
    var mediaId = 0
    /**
     * Created on the first populateList call; populateList tests isInitialized so later calls only
     * replace the items.
     */
    lateinit var adapter: ContentAdapter
    /**
     * Only "state_buffering" in applyPlaybackState sets this true; playing, idle, complete and
     * error set it false, and any other state leaves it unchanged.
     */
    var isBuffering: Boolean = false
    /**
     * Holds a default AudioTrack until the LiveData emits. Its trackNumber is the preference key
     * for the download id and its title names the local file, so both must be set before download
     * actions mean anything.
     */
    @JvmField
    var track : AudioTrack = AudioTrack()
    lateinit var binding: AudioDetailBinding
    /**
     * Registered for ACTION_DOWNLOAD_COMPLETE in onCreate and unregistered in onDestroy; the two
     * calls must stay paired.
     */
    val downloadCompleteReceiver = DownloadCompleteReceiver(7, this)
    /**
     * Listens for ACTION_NOTIFICATION_CLICKED, registered and released alongside
     * downloadCompleteReceiver.
     */
    val downloadsReceiver: DownloadsReceiver = DownloadsReceiver(0)
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var action : String

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires; the grant result is ignored.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * Picks 3 (Cancel) when a download is active, 2 (Delete) when the file is present, else 1
     * (Download). The download check runs first, so an active download shows Cancel whatever the
     * file status is. isDownloading may also clear a finished download id as a side effect.
     */
    fun updateActionButton(button: TextView, action: ImageView) {
        when(if(isDownloading()) 3
        else if(FileStorage.getMediaStatus(this, FileStorage.audioFilePath(this, track.title)) == "media_available") 2
        else 1){
            1->{
                action.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_cloud_download_24))
                button.text = getString(R.string.download)
            }
            2->{
                action.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_delete_24))
                button.text = getString(R.string.delete)
            }
            3->{
                action.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_cancel_24))
                button.text = getString(R.string.cancel)
            }
        }
    }

    fun updateDownloadButton(button: TextView, action: ImageView) = updateActionButton(button, action)

    // From API 33 a receiver must say whether other apps may reach it; DownloadManager's broadcasts
    // come from the system, so both receivers of this screen are exported there.
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter): Intent? =
        if (Build.VERSION.SDK_INT >= 33) super.registerReceiver(receiver, filter, RECEIVER_EXPORTED)
        else super.registerReceiver(receiver, filter)

    /**
     * Views are inflated before any of them is touched, and the shared downloadManager is set
     * before any click can reach onDownloadButtonClick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AudioDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (binding.recyclerView as RecyclerView).setHasFixedSize(true)

        (binding.fab as FloatingActionButton).setImageDrawable(ContextCompat.getDrawable(this@AudioDetailActivity, R.mipmap.ic_play_arrow_black_48dp))
        (binding.fab as FloatingActionButton).setOnClickListener(ActivityClickListener(7, this))
        // This static field is what enqueueDownload, getDownloadStatus and the cancel branch rely
        // on, so it is set on every create.
        CoroutineLauncher.downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val completeFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        val clickFilter = IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED)
        registerReceiver(downloadCompleteReceiver, completeFilter)
        registerReceiver(downloadsReceiver, clickFilter)

        // An intent without an action (the main list's) leaves action empty.
        action = getIntent().action.orEmpty()
        getIntent().getStringExtra("arg_parent_type")

        // enable the home-up button when started from the audio service
        if(action == "action_audio_service" && actionBar != null)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mediaId = getIntent().getIntExtra("arg_media_id", DEFAULT_VALUE)

        title = getString(R.string.app_name)

        (binding.toolbar as Toolbar).subtitle = getString(R.string.action_audio_book)

        // AndroidViewModelFactory ties the view model to this activity's ViewModelStore, so it
        // survives configuration changes.
        val viewModel = AppViewModelProvider(this@AudioDetailActivity,
            ViewModelStoreFactory.getInstance(application)).get(
            PipelineViewModel::class.java)
        // The 5000 ms timeout keeps the collection running for five seconds after the last
        // observer goes inactive, so a quick rotation does not restart findAudioById.
        val liveData = liveData(EmptyCoroutineContext, 5000) {
            viewModel.findAudioById(mediaId).collect {
                emit(it)
            }
        }
        // Values that are not AudioTrack are ignored. Each track replaces the current one,
        // switches the button to the play icon when its id is positive, and rebuilds the list.
        liveData.observe(this, ObserverAdapter(0, {
            if (it is AudioTrack) {
                track = it
                if(track.id > 0)
                    (binding.fab as FloatingActionButton).setImageDrawable(ContextCompat.getDrawable(this@AudioDetailActivity, R.drawable.ic_baseline_play_arrow_24))
                populateList(false)
            }

        }))

        // Back presses, and up navigation through onSupportNavigateUp, are both handled by
        // DetailBackCallback.
        onBackPressedDispatcher.addCallback(this, DetailBackCallback(this, 1))

        // LiveData only delivers to observers once the activity is started, so this placeholder
        // header shows before the first track replaces it.
        populateList(true)

        // POST_NOTIFICATIONS is a runtime permission only from API 33. After an earlier denial a
        // rationale dialog is shown; otherwise the system prompt is launched directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                try {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        showPermissionDialog(true)
                    }
                    else permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                catch (ex: IllegalStateException){}
            }
        }

        // Keeps the screen on only when the stored preference is "awake_yes"; any other value
        // clears the flag.
        if(AppConstants.getScreenAwake(this) == "awake_yes") window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Adapter rows call this to redraw their button with the same three-state rule as
     * updateActionButton.
     */
    override fun refreshDownloadButton(button: TextView, action: ImageView) { updateActionButton(button, action) }

    /**
     * No menu is inflated; returning true still lets the menu be shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * The three branches match the three button states. An active download is cancelled, a present
     * file goes through the removal snackbar, and otherwise a download starts when a network is
     * up.
     */
    override fun onDownloadButtonClick(container: View, button: TextView, action: ImageView) {
        if (isDownloading()) {
            if (isDownloading()) {
                // getDownloadId is compared against -1, so a value of -1 or below means no
                // download is stored for this track.
                val job: Long = (AppConstants.getDownloadId(this, track.trackNumber.toString()))
                if (job > -1L) {
                    // The download is removed and its stored id cleared, then any partial file at
                    // the track's path is deleted, so the next status check sees no download and
                    // no file.
                    CoroutineLauncher.downloadManager.remove(job)
                    AppConstants.removeDownloadId(this, track.trackNumber.toString())
                    action.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_cloud_download_24))
                    button.text = getString(R.string.download)

                    val path = FileStorage.audioFilePath(this, track.title)
                    FileStorage.deleteFile(path)
                }
            } else updateActionButton(button, action)
        } else {
            // FileStorage reports "sd_card_not_available", "media_available" or another status;
            // every other value falls through to a download attempt.
            when(val status = FileStorage.getMediaStatus(this, FileStorage.audioFilePath(this, track.title))){
                "sd_card_not_available"->{
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle("Error!")
                    builder.setMessage("SD card is not available.")
                    builder.setPositiveButton("OK", DismissDialogListener(0))
                    val dialog = builder.create()
                    dialog.show()
                }
                "media_available"->{
                    // No file is deleted in this branch. The button is reset to Download, and the
                    // snackbar's callback and Undo listener receive the same button and icon
                    // views.
                    action.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_cloud_download_24))
                    button.text = getString(R.string.download)
                    val snackbar = Snackbar.make((binding.coordinator as CoordinatorLayout), "Audio removed!", Snackbar.LENGTH_LONG)
                    snackbar.addCallback(SnackbarCallback(this, button, action, 0))
                    snackbar.setAction("Undo", ViewClickListener(this, button, action, 0))
                    snackbar.show()
                }
                else-> {
                    // A network counts only if its capabilities include Wi-Fi or cellular
                    // transport. No active network gives null capabilities, and other transports
                    // such as Ethernet also lead to the "No Internet Connection!" message.
                    val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkCapabilities = connectivityManager.activeNetwork
                    val actNw = connectivityManager.getNetworkCapabilities(networkCapabilities)
                    if(actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                        val path = FileStorage.audioFilePath(this, track.title)
                        // The returned DownloadManager id is stored under the track number, the
                        // same key that isDownloading and the cancel branch pass to getDownloadId.
                        val id = CoroutineLauncher.enqueueDownload(track.title + ".mp3", track.url, path)
                        AppConstants.getPreferences(this).edit().putLong(track.trackNumber.toString(), id).apply()
                        updateActionButton(button, action)
                    }  else showMessage("No Internet Connection!")
                }
            }
        }
    }

    /**
     * With isQuery true the list holds only a "Connecting" header. Otherwise it holds a Bookmark
     * and four info rows, with the Duration row returned as v and appended last.
     */
    fun populateList(isQuery: Boolean) {
        val items: MutableList<Any> = mutableListOf()
        val v = if (isQuery) SectionHeader("Connecting to server, please wait!")
                else {
                    // Track number 1002 gets its own artwork; every other track uses ic_audio_01.
                    items.add(Bookmark(track.trackNumber,
                        if (track.trackNumber == 1002) R.drawable.ic_audio_02 else R.drawable.ic_audio_01, "type_audio"))
                    items.add(Notification(1, R.drawable.ic_baseline_person_24, "Artist:", track.artist))
                    items.add(Notification(2, R.drawable.ic_baseline_album_24, "Album:", "Audio Book"))
                    items.add(Notification(3, R.drawable.ic_baseline_local_library_24, "Language:", track.title))
                    items.add(Notification(4, R.drawable.ic_baseline_data_usage_24, "Size:", TextFormats.formatSize(track.rating)))
                    // Duration splits seconds into h:m:s. For 3725 seconds, totalMin is 62,
                    // totalHr 1, SS 3725 - 3720 = 5 and MS 62 - 60 = 2, so twoDigits receives 1, 2
                    // and 5.
                    val totalSecond = track.duration
                    val totalMin = (totalSecond / 60).toInt()
                    val totalHr = (totalMin / 60)
                    val SS: Int= (totalSecond-(totalMin*60)).toInt()
                    val MS: Int= (totalMin-(totalHr*60))
                    val duration = TextFormats.twoDigits(totalHr)+":"+ TextFormats.twoDigits(MS)+":"+ TextFormats.twoDigits(SS)
                    Notification(5, R.drawable.ic_baseline_history_24, "Duration:", duration)
                }
        items.add(v)
        if(items.isEmpty()) items.add(SectionHeader("Syncing ..., please wait!"))
        // The RecyclerView gets its layout manager and adapter only once; later calls just hand
        // new items to the existing adapter.
        if(!this::adapter.isInitialized) {
            adapter = ContentAdapter(this, this, items)
            val lm = LinearLayoutManager((binding.recyclerView as RecyclerView).context,
                LinearLayoutManager.VERTICAL, false)
            (binding.recyclerView as RecyclerView).layoutManager = lm
            (binding.recyclerView as RecyclerView).adapter = adapter
        }
        else adapter.setItems(items)
    }

    /**
     * Forwards to applyPlaybackState, which calls super, so the base class still sees the state.
     * Calling this override from there would recurse.
     */
    override fun onPlaybackStateChanged(playbackState: String) { applyPlaybackState(playbackState) }

    override fun onResume() {
        super.onResume()
        // When returning to the screen, the button is resynced from the shared playback state.
        // When none is known, "state_unknown" takes the else branch and shows the play icon.
        applyPlaybackState(BaseMediaActivity.playbackState?.state?: "state_unknown")
    }

    fun applyPlaybackState(state: String) {
        super.onPlaybackStateChanged(state)

        // The icon changes only once the track has progress.
        if(track.id > 0) {
            val icon = when (state) {
                "state_playing" -> {
                    isBuffering = false
                    R.drawable.ic_baseline_pause_24
                }
                "state_buffering" -> {
                    isBuffering = true
                    R.drawable.ic_baseline_play_for_work_24
                }
                "state_idle" -> {
                    isBuffering = false
                    R.drawable.ic_baseline_play_arrow_24
                }
                "state_complete" -> {
                    isBuffering = false
                    R.drawable.ic_baseline_play_arrow_24
                }
                "state_error" -> {
                    isBuffering = false
                    R.drawable.ic_baseline_play_arrow_24
                }
                else -> { R.drawable.ic_baseline_play_arrow_24 }
            }
            (binding.fab as FloatingActionButton).setImageDrawable(ContextCompat.getDrawable(this, icon))
        }
    }

    /**
     * Up navigation goes through the dispatcher so DetailBackCallback handles it the same way as
     * back.
     */
    override fun onSupportNavigateUp(): Boolean { onBackPressedDispatcher.onBackPressed(); return true }

    override fun onHandleShareAction(view: View) {
        val sendIntent = Intent()
        var isAvailable = false
        // When the file is present, message holds its path rather than text; isAvailable tells the
        // two uses apart.
        val message =
            if(isDownloading()) "Please wait, while audio is downloading."
            else {
                val title = track.title
                if(FileStorage.getMediaStatus(this, FileStorage.audioFilePath(this, title)) == "media_available") {
                    isAvailable = true
                    FileStorage.audioFilePath(this, title)
                }
                else "Please download this audio first."
            }
        if(isAvailable){
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "application/audio"
            // The authority packageName + ".fileprovider" must match a FileProvider declared in
            // the manifest, or getUriForFile throws. FLAG_GRANT_READ_URI_PERMISSION lets the
            // chosen app read the URI.
            sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, packageName + ".fileprovider", File(message)))
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Audio Book: ${getString(R.string.app_name)}")
            sendIntent.putExtra(Intent.EXTRA_TEXT, "${track.title}.mp3")
            sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startActivity(Intent.createChooser(sendIntent, "Share an audio file!"))
        }
        else showMessage(message)
    }

    /**
     * Tapping a header row shows its title in a snackbar.
     */
    override fun onMessageItemClick(container: View, header: SectionHeader) { showMessage(header.title) }

    /**
     * A stored id counts as active only while DownloadManager reports pending, running or paused.
     * Any other status, such as finished or failed, removes the stored id, so later calls return
     * false and the cancel branch finds nothing to remove.
     */
    fun isDownloading(): Boolean {
        var downloading = false
        val downloadID = (AppConstants.getDownloadId(this, track.trackNumber.toString()))
        if (downloadID > -1L) {
            when (CoroutineLauncher.getDownloadStatus(downloadID)) {
                "status_pending", "status_running", "status_paused" -> {
                    downloading = true
                }
                else -> {
                    AppConstants.removeDownloadId(this, track.trackNumber.toString())
                }
            }
        }
        return downloading
    }

    /**
     * true selects the first notification text and false the second. The same flag goes to
     * SettingsDialogListener, and Cancel just dismisses the dialog.
     */
    fun showPermissionDialog(isShowPermission: Boolean) {
        val msg = when(isShowPermission){
            true -> R.string.notification_request_one
            false -> R.string.notification_request_two
        }

        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle("Notification Permission!")
        builder.setMessage(getString(msg))
        builder.setPositiveButton("Settings", SettingsDialogListener(isShowPermission, this, 0))

        builder.setNegativeButton("Cancel", null)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * All short feedback on this screen goes through this snackbar on the coordinator layout.
     */
    fun showMessage(msg: String) { Snackbar.make((binding.coordinator as CoordinatorLayout), msg, Snackbar.LENGTH_LONG).show() }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Unregisters the two receivers registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadCompleteReceiver)
        unregisterReceiver(downloadsReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Used as the fallback media id when the intent has no "arg_media_id" extra.
         */
        const val DEFAULT_VALUE = 0
        const val DEFAULT_AUDIO_ID = DEFAULT_VALUE
    }
}
