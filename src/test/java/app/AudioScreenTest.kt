/*
 * Checks the audio detail screen under Robolectric. Each test seeds one track through
 * AudioViewModel, opens AudioDetailActivity on its row and drives the FAB, header actions and
 * dialogs. It then reads the results from the shadow application, DownloadManager, notifications,
 * toasts and the shared playback state. The framework does not start the player service here:
 * service registers a real instance for bindService, and tests that play hand the captured
 * foreground intent to onStartCommand themselves.
 */
package app

import android.Manifest
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.library.model.AudioTrack2
import app.library.model.PlaybackState
import app.media.dao.MediaDatabase
import base.BaseMediaActivity
import com.quadetec.book.jinnatkabaadsha.R
import com.quadetec.book.jinnatkabadsha.activities.AudioDetailActivity
import com.quadetec.book.jinnatkabadsha.services.PlayerService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import storage.FileStorage
import utils.PreferenceUtils
import viewmodels.AudioViewModel
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val webUrl = "https://example.invalid/audio/urdu.mp3"
    /**
     * JUnit builds a new instance for each test method, so this flag only stops a second open in
     * the same test from inserting the track again.
     */
    private var seeded = false

    @Before
    fun freshDatabaseAndPlayerState() {
        // The database and the shared playback state are process-wide; each test starts from none.
        MediaDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        BaseMediaActivity.playbackState = PlaybackState()
        // With storage mounted, file checks report the track's file as present or absent rather
        // than the storage as unavailable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    /** The intents the screen started the player service with (bindService's own are left out). */
    private fun foregroundStarts() = shadowOf(app).allStartedServices.filter { it.action == "foreground" }

    private fun assertPermissionRequested() {
        // This consumes the next started activity, so a later nextStartedActivity call sees the
        // one after it.
        val request = shadowOf(app).nextStartedActivity
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.action)
        assertTrue(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.contains(Manifest.permission.POST_NOTIFICATIONS))
    }

    /** One track in the database (the first row gets id 1) and the audio screen opened on row [id]. */
    private fun open(url: String = webUrl, grant: Boolean = true, wifi: Boolean = true, id: Int = 1): AudioDetailActivity {
        // Only the first call in a test inserts. Its 1001 is the key under which the download test
        // stores a download id, and 3725 and 6091 feed the duration and size rows.
        if (!seeded) runBlocking { AudioViewModel(app).fetchAudioItem(AudioTrack2(1001, "Urdu", "Narrator", 3725L, 6091f, url)) }
        seeded = true
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        if (wifi) {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        } else shadowOf(cm).setActiveNetworkInfo(null)
        val intent = Intent(app, AudioDetailActivity::class.java).putExtra("arg_media_id", id)
        val activity = Robolectric.buildActivity(AudioDetailActivity::class.java, intent).setup().get()
        // Polls up to 300 times, sleeping 10 ms and then draining the main looper, until the track
        // has a database id and its rows are bound. It returns the activity even if that never
        // happens, leaving the failure to later assertions.
        for (i in 0 until 300) {
            if (activity.track.id > 0 && texts(activity).contains("Duration:")) break
            Thread.sleep(10); looper.idle()
        }
        return activity
    }

    /** The player service as the system would create it, handed to bindService. */
    private fun service(): PlayerService {
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        // Any bindService to this component now receives this instance's binder, so the test
        // inspects the same player the screen drives. Tests call this before open.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), service.onBind(null))
        return service
    }

    private fun texts(activity: AudioDetailActivity): List<String> {
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // A height of 4000 pixels lets every row lay out and bind at once. This walk collects
        // every TextView, shown or not.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 720, 4000)
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(rv)
        return out
    }

    private fun fabIcon(activity: AudioDetailActivity) =
        shadowOf(activity.findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.fab).drawable).createdFromResId

    /** Taps the FAB and runs the main looper task by task; returns the FAB icons seen, repeats dropped. */
    private fun tapFab(activity: AudioDetailActivity): List<Int> {
        activity.findViewById<View>(R.id.fab).performClick()
        val icons = mutableListOf(fabIcon(activity))
        // 100 rounds of 10 ms cover one simulated second. Running queued tasks one at a time
        // records short-lived icons between them, such as the intermediate one the play test
        // expects.
        repeat(100) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10))
            while (!looper.isIdle) {
                looper.runOneTask()
                if (fabIcon(activity) != icons.last()) icons.add(fabIcon(activity))
            }
        }
        return icons
    }

    private fun header(activity: AudioDetailActivity, id: Int): View {
        // Laying out the list first binds the header row, so its views can be found by id.
        texts(activity)
        return activity.findViewById(id)
    }

    private fun snackbarText(activity: AudioDetailActivity) =
        looper.idle().let { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }

    @Test
    fun rowsShowArtistAlbumLanguageSizeAndDuration() {
        val rows = texts(open())
        // 3725 s is 1 h 2 min 5 s, shown as "01:02:05". 6091 is at least 1024, so formatSize gives
        // 6091 / 1024 = 5.948…, that is "5.95 MB".
        for (text in listOf("Artist:", "Narrator", "Album:", "Audio Book", "Language:", "Urdu", "Size:",
                utils.TextFormats.formatSize(6091f), "Duration:", "01:02:05"))
            assertTrue("$text in $rows", rows.contains(text))
    }

    @Test
    fun fabPlaysPausesAndResumesThroughTheServiceWithItsNotification() {
        val service = service()
        val activity = open()
        val icons = tapFab(activity)
        // Only the last two icons are checked: pause must follow play_for_work, whatever came
        // before.
        assertEquals(listOf(R.drawable.ic_baseline_play_for_work_24, R.drawable.ic_baseline_pause_24), icons.takeLast(2))
        val start = foregroundStarts().single()
        assertEquals(PlayerService::class.java.name, start.component!!.className)
        // single() above also fails if the screen asked for a foreground start more than once.
        service.onStartCommand(start, 0, 1)
        assertTrue(service.isRunning && service.player!!.isPlaying())
        assertEquals(webUrl, service.player!!.mediaItems[0].uri.toString())
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(313, shadowOf(service).lastForegroundNotificationId)
        assertEquals(PlayerService.CHANNEL_ID, notification.channelId)
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(PlayerService.CHANNEL_ID))
        assertEquals("Urdu", shadowOf(notification).contentTitle.toString())
        // The tap intent carries the same row id, 1, that the screen was opened with.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("action_audio_service", tap.action)
        assertEquals(1, tap.getIntExtra("arg_media_id", 0))

        // The second tap pauses the same player and the third resumes it.
        assertEquals(R.drawable.ic_baseline_play_arrow_24, tapFab(activity).last())
        assertFalse(service.player!!.isPlaying())
        assertEquals("state_pause", BaseMediaActivity.playbackState!!.state)
        assertEquals(R.drawable.ic_baseline_pause_24, tapFab(activity).last())
        assertTrue(service.player!!.isPlaying())
    }

    @Test
    fun aDownloadedTrackPlaysFromItsFileWithoutANetwork() {
        val path = FileStorage.audioFilePath(app, "Urdu")
        File(path).apply { parentFile!!.mkdirs(); writeText("mp3") }
        val service = service()
        // Offline on purpose: with the file present, the player gets its path instead of the web
        // address.
        val activity = open(wifi = false)
        assertEquals(R.drawable.ic_baseline_pause_24, tapFab(activity).last())
        assertEquals(path, service.player!!.mediaItems[0].uri.toString())
        assertEquals("state_playing", BaseMediaActivity.playbackState!!.state)
    }

    @Test
    fun downloadCancelDeleteAndShare() {
        val activity = open()
        val button = header(activity, R.id.textViewHeaderDownload) as TextView
        // Download: the request goes to DownloadManager with the track's file as its target.
        header(activity, R.id.viewClickItemDownload).performClick()
        val dm = app.getSystemService(DownloadManager::class.java)
        assertEquals(1, shadowOf(dm).requestCount)
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(shadowOf(dm).getRequest(0))
        assertEquals(FileStorage.audioFilePath(app, "Urdu"), request.destination.path)
        // Cancel: a running download (the shadow starts it at status 0) is removed and its id forgotten.
        request.setStatus(DownloadManager.STATUS_RUNNING)
        // Request 0's id is stored under the track's key, 1001, which getDownloadId reads back.
        // The cancel must reset it to -1.
        PreferenceUtils.getPreferences(app).edit().putLong("1001", 0L).apply()
        header(activity, R.id.viewClickItemDownload).performClick()
        assertEquals(0, shadowOf(dm).requestCount)
        assertEquals(-1L, PreferenceUtils.getDownloadId(app, "1001"))
        assertEquals(app.getString(R.string.download), button.text.toString())
        // Share: the downloaded file goes out through the FileProvider.
        val file = File(FileStorage.audioFilePath(app, "Urdu")).apply { parentFile!!.mkdirs(); writeText("mp3") }
        header(activity, R.id.viewClickItemWeb).performClick()
        // The SEND intent arrives inside the EXTRA_INTENT of the started activity's intent.
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("${app.packageName}.fileprovider", send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.authority)
        // Delete: the snackbar offers Undo; once it times out the file is gone.
        header(activity, R.id.viewClickItemDownload).performClick()
        assertEquals("Audio removed!", snackbarText(activity))
        // Five seconds of looper time let the snackbar run out without Undo, and only then is the
        // file gone.
        looper.idleFor(Duration.ofSeconds(5))
        assertFalse(file.exists())
        assertEquals(app.getString(R.string.download), button.text.toString())
    }

    @Test
    fun permissionRationaleDialogAsksAgainFromSettings() {
        // With a rationale due and no grant, the screen shows its own dialog and starts nothing
        // until its positive button is pressed.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        open(grant = false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.notification_request_one), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(shadowOf(app).nextStartedActivity == null)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertPermissionRequested()
    }

    @Test
    fun keepsTheScreenOnOnlyWhenAwakeIsChosen() {
        val keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        // Each open builds a new activity. Without the preference, the flag bit is clear.
        assertEquals(0, open().window.attributes.flags and keepOn)
        PreferenceUtils.getPreferences(app).edit().putString("pref_awake", "awake_yes").apply()
        assertEquals(keepOn, open().window.attributes.flags and keepOn)
    }

    @Test
    fun backAndUpLeaveTheScreen() {
        val up = open()
        shadowOf(up).clickMenuItem(android.R.id.home)
        assertTrue(up.isFinishing)
        // Built with no media id extra, so back must finish the screen even with no track loaded.
        val back = Robolectric.buildActivity(AudioDetailActivity::class.java, Intent(app, AudioDetailActivity::class.java)).setup().get()
        back.onBackPressedDispatcher.onBackPressed()
        assertTrue(back.isFinishing)
    }

    // Rules the jobs rest on.

    @Test
    fun withoutPermissionTheRequestIsLaunchedAndAPermanentDenialOpensSettings() {
        val activity = open(grant = false)
        assertPermissionRequested()
        // With false, the dialog's positive button leads to the system's details page for this
        // package.
        activity.showPermissionDialog(false)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    @Test
    fun noNetworkNoFileOrNoServiceGiveAMessageAndNoPlayer() {
        val activity = open(wifi = false)
        // With no network and no downloaded file, the tap ends in a snackbar.
        tapFab(activity)
        assertEquals("No Internet Connection!", snackbarText(activity))
        // Online, but service() was never called, so the screen shows an error toast and never
        // starts the service in the foreground.
        val online = open()
        tapFab(online)
        assertEquals("Error! Failed to play. Please restart the app.", ShadowToast.getTextOfLatestToast())
        assertTrue(foregroundStarts().isEmpty())
    }

    @Test
    fun startingAnotherTrackReleasesThePausedPlayer() {
        val service = service()
        val first = open()
        tapFab(first)
        service.onStartCommand(foregroundStarts().single(), 0, 1)
        tapFab(first)
        val paused = service.player!!
        assertFalse(paused.isPlaying())
        // A second row, id 2. Starting it must replace the paused player of row 1 and leave that
        // player with no listeners.
        runBlocking { AudioViewModel(app).fetchAudioItem(AudioTrack2(1002, "Bengali", "Others", 1559L, 100f, webUrl)) }
        val second = open(id = 2)
        assertEquals(R.drawable.ic_baseline_pause_24, tapFab(second).last())
        assertTrue(service.player !== paused && paused.listeners.isEmpty())
    }

    @Test
    fun anIdleStateKeepsTheTrackForItsActions() {
        val service = service()
        val activity = open()
        // After the service reports idle, the screen still holds the track, so the download
        // targets its file.
        service.stateSink!!.postState("state_idle")
        looper.idle()
        header(activity, R.id.viewClickItemDownload).performClick()
        val request = shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(0)
        assertEquals(FileStorage.audioFilePath(app, "Urdu"), Shadow.extract<ShadowDownloadManager.ShadowRequest>(request).destination.path)
    }

    @Test
    fun aMissingLocalFileIsReportedAsAPlayerError() {
        val service = service()
        // The url is a local path to a file that does not exist.
        val activity = open(url = File(app.filesDir, "gone.mp3").path)
        assertEquals(R.drawable.ic_baseline_play_arrow_24, tapFab(activity).last())
        assertEquals("state_error", BaseMediaActivity.playbackState!!.state)
        assertFalse(activity.isBuffering)
        assertEquals("Error! Failed to play the media.", ShadowToast.getTextOfLatestToast())
        // After the error, the service has left the foreground state.
        assertTrue(shadowOf(service).isForegroundStopped)
    }
}
