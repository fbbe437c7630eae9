/*
 * Drives the main screen under Robolectric. Each test builds a MainActivity, fills its three
 * tables through the activity's own view models and lets the main looper run. It then checks the
 * list rows, the drawer, the dialogs and the intents the screen starts. Database work runs on the
 * IO dispatcher while the test thread blocks, and waitUntil alternates real sleeps with looper
 * time so that results posted back to the main thread get delivered. rows forces a full layout
 * before holders are read, so it must follow the seeding wait. Started activities are taken from
 * the activity's shadow in the order the test triggers them.
 */
package app

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import app.detail.adapter.AudioSectionHolder
import app.detail.adapter.BookSectionHolder
import app.detail.adapter.DuaHolder
import app.detail.adapter.LibraryInfoHolder
import app.library.model.AudioBookSection
import app.library.model.AudioTrack2
import app.library.model.BookInfo
import app.library.model.BookRecord
import app.library.model.DuaSection
import app.library.model.LibrarySection
import app.library.model.Note
import app.library.model.SectionHeader
import com.quadetec.book.jinnatkabaadsha.R
import com.quadetec.book.jinnatkabadsha.activities.AudioDetailActivity
import com.quadetec.book.jinnatkabadsha.activities.BookDetailActivity
import com.quadetec.book.jinnatkabadsha.activities.MainActivity
import com.quadetec.book.jinnatkabadsha.activities.WebPageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import utils.PreferenceUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Robolectric supplies a fresh application for each test method, so stored preferences,
     * including the first-launch state, begin empty every time.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Advances the paused main looper by ms milliseconds and runs every task due in that span;
     * with 0 it runs only the tasks already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls cond up to 300 times, about 3 s in all. Each round sleeps 10 ms of real time so
     * background threads can finish, then advances the looper 10 ms so their posted results are
     * delivered. The final assert fails with what as its message.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) {
        repeat(300) { if (cond()) return; Thread.sleep(10); idle(10) }
        assertTrue(what, cond())
    }

    /**
     * setup drives create, start, resume and visible, and the idle afterwards runs work those
     * steps posted, such as opening the drawer on the first launch.
     */
    private fun open(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** Empties the three tables through the screen's own view models, then adds the given rows. */
    private fun seed(a: MainActivity, notes: Int, tracks: Int, books: Int) = runBlocking(Dispatchers.IO) {
        // Running on the IO dispatcher keeps the database calls off the main thread, while the
        // test thread blocks until every call has returned.
        a.duaViewModel.loadItems(); a.audioViewModel.loadAudioItems(); a.bookViewModel.loadBooks()
        for (n in 1..notes) a.duaViewModel.fetchItem(Note(n, "Dua $n", "Dua text $n"))
        // Track numbers are 1000 + n, so the second track gets 1002.
        for (n in 1..tracks) a.audioViewModel.fetchAudioItem(AudioTrack2(1000 + n, "Track $n", "Reader", 60L, 6091f, "http://localhost/$n.mp3"))
        for (n in 1..books) a.bookViewModel.fetchBookItem(BookRecord(n, "Book $n", 0, 100, 212f, "http://localhost/$n.pdf"))
    }

    /**
     * Opens the screen with 1 note, 2 tracks and 3 books. It returns only after all three lists
     * the adapter draws from have those sizes, so rows sees every section.
     */
    private fun seeded(): MainActivity = open().also { a ->
        seed(a, 1, 2, 3)
        waitUntil("three sections") { a.duaList.size == 1 && a.audioList.size == 2 && a.bookList.size == 3 }
    }

    /** Lays the list out tall enough for every row and returns its holders. */
    private fun rows(a: MainActivity): List<RecyclerView.ViewHolder> {
        val rv = a.recyclerView
        // An exact spec of 1080 by 20000 pixels is far taller than three sections, so the
        // RecyclerView binds a holder for every position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        // The !! fails the test if any position was not laid out.
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!! }
    }

    /** Lets the drawer's slide finish (Robolectric never draws, so computeScroll is driven here). */
    private fun settle(a: MainActivity) = repeat(60) { idle(16); a.binding.root.computeScroll() }

    private fun pick(a: MainActivity, id: Int) {
        // Fires the drawer item as a tap would; the 300 ms idle lets the posted handler work and
        // the drawer's close begin before results are inspected.
        a.binding.navigationView.menu.performIdentifierAction(id, 0)
        idle(300)
    }

    @Test
    fun listShowsConnectingThenSyncingThenTheThreeSections() {
        // Only create has run, so the adapter still holds just the connecting header.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        assertEquals(listOf(SectionHeader("Connecting to server, please wait!")), controller.get().adapter!!.items)
        val a = controller.start().resume().visible().get()
        // After start, empty tables turn the list into the single syncing header.
        seed(a, 0, 0, 0)
        waitUntil("syncing header") { a.adapter!!.items == listOf(SectionHeader("Syncing ..., please wait!")) }

        seed(a, 1, 2, 3)
        waitUntil("three sections") { a.duaList.size == 1 && a.audioList.size == 2 && a.bookList.size == 3 }
        val items = a.adapter!!.items
        // Sections come in a fixed order: notes, then audio, then books.
        assertTrue(items[0] is DuaSection && items[1] is AudioBookSection && items[2] is LibrarySection)
        val (dua, audio, books) = rows(a)
        dua as DuaHolder; audio as AudioSectionHolder; books as BookSectionHolder
        // The title carries three spaces on each side, and the comparison keeps them.
        assertEquals("   Dua e Attar   ", dua.binding.textViewTitle.text.toString())
        assertEquals("Dua text 1", (dua.binding.flowLayout.getChildAt(0).findViewById<TextView>(R.id.textViewBookDua)).text.toString())
        assertEquals(listOf("Track 1", "Track 2"), (0 until 2).map {
            audio.binding.flowLayout.getChildAt(it).findViewById<TextView>(R.id.textViewAudio).text.toString() })
        assertEquals(3, books.binding.flowLayout.childCount)
        val cover = books.binding.flowLayout.getChildAt(0).findViewById<ImageView>(R.id.imageViewBook)
        // createdFromResId shows that the first book cell draws the book_cover_01 drawable
        // resource.
        assertEquals(R.drawable.book_cover_01, shadowOf(cover.drawable).createdFromResId)
    }

    @Test
    fun drawerOpensByItselfOnTheFirstLaunchOnlyAndBackClosesItFirst() {
        val first = open()
        // With empty preferences this is the first launch, so the drawer is already open once
        // setup and idle are done.
        assertTrue(first.binding.root.isDrawerOpen(GravityCompat.START))
        val header = first.binding.navigationView.getHeaderView(0)
        assertEquals("Book Library", header.findViewById<TextView>(R.id.textViewNavigationHeaderTitle).text.toString())

        // Back first closes the open drawer. settle runs the slide to its end, so isDrawerOpen
        // reports the final state, and the activity is not finishing.
        first.onBackPressed()
        settle(first)
        assertFalse(first.binding.root.isDrawerOpen(GravityCompat.START))
        assertFalse(first.isFinishing)
        // With the drawer closed, back falls through and finishes the activity.
        first.onBackPressed()
        assertTrue(first.isFinishing)

        // A second activity in the same test sees the stored first-launch state and keeps its
        // drawer closed.
        assertFalse(open().binding.root.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun drawerMenuItemsDoTheirJobs() {
        val a = open()
        val shadow = shadowOf(a)

        pick(a, R.id.policy)
        settle(a)
        assertFalse(a.binding.root.isDrawerOpen(GravityCompat.START))
        // The policy item starts WebPageActivity for a result with request code 1115 and passes a
        // BookInfo under the agr_web_model key.
        val web = shadow.nextStartedActivityForResult
        assertEquals(1115, web.requestCode)
        assertEquals(WebPageActivity::class.java.name, web.intent.component!!.className)
        val model = web.intent.getSerializableExtra("agr_web_model") as BookInfo
        assertEquals(BookInfo("Privacy Policy", "http://localhost/privacy_policy.html"), model)

        pick(a, R.id.version)
        // The about dialog cannot be cancelled, so its positive button closes it, which isShowing
        // confirms after the click.
        val about = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Book Library!", about.findViewById<TextView>(R.id.textViewAboutTitle)!!.text.toString())
        assertEquals("Version: 1.8", about.findViewById<TextView>(R.id.textViewAboutVersion)!!.text.toString())
        assertFalse(shadowOf(about).isCancelable)
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(about.isShowing)

        pick(a, R.id.more_apps)
        val more = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, more.action)
        // Only the scheme of the more-apps link is checked.
        assertEquals("https", more.data!!.scheme)

        pick(a, R.id.rate_app)
        val rate = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // The rate link is built from the running package name.
        assertEquals("http://play.google.com/store/apps/details?id=${a.packageName}", rate.dataString)

        pick(a, R.id.share_app)
        val share = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        @Suppress("DEPRECATION")
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("'Book Library' an Android App!"))
    }

    @Test
    fun notificationPermissionIsRequestedAndARefusalOffersTheSettings() {
        val a = open()
        // Opening the screen requests POST_NOTIFICATIONS at once. Robolectric records the request
        // and starts the permission intent, so the next started activity has
        // ACTION_REQUEST_PERMISSIONS.
        val request = shadowOf(a).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).nextStartedActivity.action)

        // Feeding back a denial with the same request code shows the second notification message,
        // whose positive button opens this package's notification settings.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(a.getString(R.string.notification_request_two), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(a).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(a.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun rationaleComesFirstWhenTheSystemAsksForIt() {
        // This is set on the package manager before the activity exists, so the screen's first
        // rationale check already sees true.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val a = open()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(a.getString(R.string.notification_request_one), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // No request has gone out yet; it is sent only after the rationale dialog's positive
        // button.
        assertNull(shadowOf(a).lastRequestedPermission)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(a).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun screenStaysOnOnlyWhenTheSettingSaysAwake() {
        // Reads FLAG_KEEP_SCREEN_ON from the window; with no pref_awake stored, the first screen
        // does not keep it on.
        fun keptOn(a: MainActivity) = (a.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0
        assertFalse(keptOn(open()))
        // commit writes synchronously, so the next activity reads the new value while it is
        // created.
        PreferenceUtils.getPreferences(app).edit().putString("pref_awake", "awake_yes").commit()
        assertTrue(keptOn(open()))
        PreferenceUtils.getPreferences(app).edit().putString("pref_awake", "awake_no").commit()
        assertFalse(keptOn(open()))
    }

    @Test
    fun tapsOpenTheDetailScreenOfTheTappedRow() {
        val a = seeded()
        // Row 0, the note section, is skipped.
        val (_, audio, books) = rows(a)
        (audio as AudioSectionHolder).binding.flowLayout.getChildAt(1).findViewById<View>(R.id.circleImageViewAudio).performClick()
        // Clicking the second track's image starts AudioDetailActivity with that track's database
        // id under arg_media_id. The -1 default together with the id > 0 check tells a missing
        // extra apart from a real id.
        val audioIntent = shadowOf(a).nextStartedActivity
        assertEquals(AudioDetailActivity::class.java.name, audioIntent.component!!.className)
        assertTrue(a.audioList[1].id > 0)
        assertEquals(a.audioList[1].id, audioIntent.getIntExtra("arg_media_id", -1))

        (books as BookSectionHolder).binding.flowLayout.getChildAt(2).findViewById<View>(R.id.imageViewBook).performClick()
        // The third book's cover leads to BookDetailActivity with its id under arg_book_id,
        // checked the same way.
        val bookIntent = shadowOf(a).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, bookIntent.component!!.className)
        assertTrue(a.bookList[2].id > 0)
        assertEquals(a.bookList[2].id, bookIntent.getIntExtra("arg_book_id", -1))
    }

    @Test
    fun statusRowShowsItsTitleInASnackbar() {
        val a = open()
        seed(a, 0, 0, 0)
        waitUntil("syncing header") { a.adapter!!.items == listOf(SectionHeader("Syncing ..., please wait!")) }
        // Empty tables make the status row the only item, so single() can cast it.
        val row = rows(a).single() as LibraryInfoHolder
        row.binding.viewClickItem.performClick()
        idle()
        // The snackbar text is looked up under mainContent, where the screen attaches it.
        val text = a.binding.mainInclude.mainContent.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Syncing ..., please wait!", text.text.toString())
    }

    @Test
    fun reboundSectionsDoNotRepeatTheirEntries() {
        val a = seeded()
        // A first layout binds each section once before the refreshes.
        rows(a)
        // Two refreshes rebind the same holders. The child counts must stay 1, 2 and 3, so a
        // rebind must not append cells to those already present.
        a.refreshItems(false)
        a.refreshItems(false)
        val (dua, audio, books) = rows(a)
        assertEquals(1, (dua as DuaHolder).binding.flowLayout.childCount)
        assertEquals(2, (audio as AudioSectionHolder).binding.flowLayout.childCount)
        assertEquals(3, (books as BookSectionHolder).binding.flowLayout.childCount)
    }
}
