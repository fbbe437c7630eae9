/*
 * Tests the book detail screen, the reader and the helpers beneath them under Robolectric.
 * PendingDownloads gives new requests a pending status. PdfShadow and PdfPageShadow take the page
 * count from the small PDF that pdf writes and hand out 60 by 80 pixel pages. Each test seeds rows
 * through a BookViewModel on the database the screens read, opens a screen and clicks views. It
 * then waits with idle, which advances the main looper until a condition holds.
 */
package app

import android.app.DownloadManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.library.model.BookRecord
import utils.TextFormats
import com.quadetec.book.jinnatkabaadsha.R
import com.quadetec.book.jinnatkabadsha.activities.BookDetailActivity
import com.quadetec.book.jinnatkabadsha.activities.CustomReaderActivity
import downloads.CoroutineLauncher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.*
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import storage.FileStorage
import viewmodels.BookViewModel
import java.io.File
import java.time.Duration

/** A new request is pending, as in the real DownloadManager (the stock shadow leaves status 0). */
@Implements(DownloadManager::class)
class PendingDownloads : ShadowDownloadManager() {
    /**
     * The status is set after super.enqueue has stored the request, so a query straight after
     * enqueue already reads pending.
     */
    @Implementation
    public override fun enqueue(request: DownloadManager.Request): Long =
        super.enqueue(request).also { status(request, DownloadManager.STATUS_PENDING) }
}

/** Robolectric has no PDF natives: the page count comes from the file's /Count; pages are opened by index. */
@Implements(PdfRenderer::class)
class PdfShadow {
    @RealObject lateinit var real: PdfRenderer
    private var count = 0
    private var input: ParcelFileDescriptor? = null
    /**
     * Runs in place of the real constructor, so no native renderer is opened.
     */
    @Implementation fun __constructor__(input: ParcelFileDescriptor) {
        this.input = input
        // Reads the whole file as text. pdf writes it with a "/Count n" entry, and the !! fails
        // the test if a file lacks one.
        val text = ParcelFileDescriptor.AutoCloseInputStream(input).readBytes().decodeToString()
        count = Regex("/Count (\\d+)").find(text)!!.groupValues[1].toInt()
    }
    @Implementation fun getPageCount() = count
    /**
     * Each requested index is recorded, so a test can check that only the saved page was opened.
     */
    @Implementation fun openPage(index: Int): PdfRenderer.Page {
        opened += index
        // The Page constructor is called through reflection, and PdfPageShadow replaces its body
        // with nothing.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, real), ClassParameter.from(Int::class.javaPrimitiveType, index))
    }
    // Closing a descriptor fails on this JVM (java.io not opened to Robolectric) after it is marked closed.
    @Implementation fun close() { runCatching { input?.close() } }
    /**
     * Static, so it lasts across tests, and a test must clear it before reading it.
     */
    companion object { val opened = ArrayList<Int>() }
}

@Implements(PdfRenderer.Page::class)
class PdfPageShadow {
    @Implementation fun __constructor__(renderer: PdfRenderer, index: Int) {}
    @Implementation fun getWidth() = 60
    @Implementation fun getHeight() = 80
    @Implementation fun render(b: Bitmap, r: android.graphics.Rect?, m: android.graphics.Matrix?, mode: Int) {}
    @Implementation fun close() {}
}

private const val SHARED = "content://com.quadetec.book.jinnatkabaadsha.fileprovider/downloads/books"

/**
 * Sets the status that the shadow DownloadManager reports for this request when the screens or
 * CoroutineLauncher query it.
 */
private fun status(request: DownloadManager.Request, value: Int) =
    Shadow.extract<ShadowDownloadManager.ShadowRequest>(request).setStatus(value)

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PendingDownloads::class, PdfShadow::class, PdfPageShadow::class], qualifiers = "w400dp-h1000dp")
class BookScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    // Uses the same database singleton as the screens, so rows inserted here are the ones they
    // load.
    private val books = ViewModelProvider.AndroidViewModelFactory.getInstance(app).create(BookViewModel::class.java)
    // The cast holds only because PendingDownloads is registered in the Config above.
    private val downloads get() = shadowOf(app.getSystemService(DownloadManager::class.java)) as PendingDownloads

    @Before
    fun mounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // FileProvider caches its roots across tests; each test has its own files folder.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    // Up to 300 rounds of 50 ms of looper time, with a 5 ms real sleep between them so work on
    // other threads can post back. It returns once until holds (after one round by default) and
    // never fails by itself.
    private fun idle(until: () -> Boolean = { true }) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(5)
        }
    }

    private fun seed(title: String, lastPage: Int = 0): BookRecord = runBlocking {
        books.fetchBookItem(BookRecord(4, title, lastPage, 26, 2048f, "https://example.com/$title.pdf"))
        // Reads the row back by title, so the returned record carries the id the database gave it.
        books.adapter.cache.getAllList().last { it.title == title }
    }

    private fun open(book: BookRecord): BookDetailActivity {
        val intent = Intent(app, BookDetailActivity::class.java).putExtra("arg_book_id", book.id)
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        // The title appears only once the row has loaded.
        idle { texts(activity).contains(book.title) }
        return activity
    }

    private fun texts(a: android.app.Activity): List<String> = walk(a.window.decorView)
    // Only TextViews that are shown, with every ancestor visible, count, so snackbars on the
    // window appear but hidden labels do not.
    private fun walk(v: View): List<String> = (if (v is TextView && v.isShown) listOf(v.text.toString()) else listOf()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else listOf())

    private fun wifi() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun button(a: BookDetailActivity) = a.findViewById<TextView>(R.id.textViewHeaderDownload).text.toString()
    private fun click(a: BookDetailActivity, id: Int) { a.findViewById<View>(id).performClick(); idle() }
    private fun pdf(book: BookRecord, pages: Int) = File(FileStorage.bookFilePath(app, book.title)).apply {
        parentFile!!.mkdirs()
        // PdfShadow uses only the /Count entry, so pages sets the reader's page count.
        writeText("%PDF-1.4\n1 0 obj << /Type /Pages /Kids [] /Count $pages >> endobj\n%%EOF\n")
    }

    @Test
    fun rowsComeFromTheDatabaseAndTheScreenStaysOn() {
        utils.PreferenceUtils.getPreferences(app).edit().putString("pref_awake", "awake_yes").apply()
        val activity = open(seed("English"))
        assertNotEquals(0, activity.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val shown = texts(activity)
        // 2048 is at least 1024, so formatSize shows 2048 / 1024 as "2.00 MB". 26 is the seeded
        // page count.
        for (text in listOf("Author:", "Language:", "English", "Max Pages:", "26", "Size:", "2.00 MB", "Download"))
            assertTrue(text, text in shown)
    }

    @Test
    fun downloadCancelCompleteDeleteAndUndo() {
        wifi()
        val book = seed("German")
        val activity = open(book)

        click(activity, R.id.viewClickItemDownload)
        assertEquals(1, downloads.requestCount)
        val request = downloads.getRequest(0)
        assertEquals(FileStorage.bookFilePath(app, "German"), Shadow.extract<ShadowDownloadManager.ShadowRequest>(request).destination.path)
        // While a request exists, the header offers Cancel, and clicking it removes the request.
        assertEquals("Cancel", button(activity))
        click(activity, R.id.viewClickItemDownload)
        assertEquals("Download", button(activity))
        assertEquals(0, downloads.requestCount)

        // Again, and this time the download finishes.
        click(activity, R.id.viewClickItemDownload)
        val file = pdf(book, 2)
        // The second enqueue has id 1, because the cancelled id 0 is not reused. Success plus the
        // completion broadcast lead the screen to offer Delete.
        status(downloads.getRequest(1), DownloadManager.STATUS_SUCCESSFUL)
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        idle { button(activity) == "Delete" }
        assertEquals("Delete", button(activity))

        // Delete, then undo: the file stays.
        click(activity, R.id.viewClickItemDownload)
        // The label switches to Download at once, before the snackbar decides the file's fate.
        assertEquals("Download", button(activity))
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        idle()
        assertTrue(file.exists())
        assertEquals("Delete", button(activity))

        // Delete, and the snackbar times out: the file goes.
        click(activity, R.id.viewClickItemDownload)
        assertTrue("Book removed!" in texts(activity))
        // The file goes only after the snackbar runs out, so idle waits for it.
        idle { !file.exists() }
        assertFalse(file.exists())
        assertEquals("Download", button(activity))

        // A click on the download notification opens the downloads list.
        app.sendBroadcast(Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED))
        idle()
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun shareSendsThePdfOrSaysWhy() {
        val book = seed("Hindi")
        val activity = open(book)
        // Before any download, and offline, the share click only shows a message.
        click(activity, R.id.viewClickItemWeb)
        assertTrue("Please download this book first." in texts(activity))

        wifi()
        click(activity, R.id.viewClickItemDownload)
        // While the request is still pending, the share click asks the user to wait.
        click(activity, R.id.viewClickItemWeb)
        assertTrue("Please wait, while book is downloading." in texts(activity))

        // Once the request reports success and the file exists, the share goes out.
        status(downloads.getRequest(0), DownloadManager.STATUS_SUCCESSFUL)
        pdf(book, 1)
        click(activity, R.id.viewClickItemWeb)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", send.type)
        // The FileProvider URI uses the title as file name under downloads/books.
        assertEquals("$SHARED/Hindi.pdf",
            send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString())
    }

    @Test
    fun fabOpensTheOutsideViewerOrTheReader() {
        val book = seed("Urdu")
        pdf(book, 3)
        val activity = open(book)
        // By default the FAB hands the PDF to an outside app through an ACTION_VIEW content URI.
        activity.findViewById<View>(R.id.fab).performClick()
        idle { shadowOf(activity).peekNextStartedActivity() != null }
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("$SHARED/Urdu.pdf", view.data.toString())

        // The header's checkbox picks the in-app reader.
        click(activity, R.id.viewClickItemReader)
        activity.findViewById<View>(R.id.fab).performClick()
        idle { shadowOf(activity).peekNextStartedActivity() != null }
        val reader = shadowOf(activity).nextStartedActivity
        assertEquals(CustomReaderActivity::class.java.name, reader.component!!.className)
        assertEquals(book.id, reader.getIntExtra("arg_book_id", -1))

        // Back and up leave the book screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        val other = open(book)
        shadowOf(other).clickMenuItem(android.R.id.home)
        assertTrue(other.isFinishing)
    }

    private fun reader(book: BookRecord): ActivityController<CustomReaderActivity> {
        val intent = Intent(app, CustomReaderActivity::class.java).putExtra("arg_book_id", book.id)
        val controller = Robolectric.buildActivity(CustomReaderActivity::class.java, intent).setup()
        // Waits until the page label has text or, when the file is missing, a dialog shows.
        idle { controller.get().findViewById<TextView>(R.id.textViewPage).text.isNotEmpty() || ShadowDialog.getLatestDialog()?.isShowing == true }
        return controller
    }

    @Test
    fun readerStartsAtTheSavedPageAndKeepsThePageLeft() {
        val book = seed("Sindhi", lastPage = 1)
        pdf(book, 4)
        PdfShadow.opened.clear()
        val first = reader(book)
        val page = first.get().findViewById<TextView>(R.id.textViewPage)
        // lastPage 1 is zero-based, so the label shows 1 + 1 = 2 of the 4 pages from /Count, and
        // only page 1 is opened.
        assertEquals("2 / 4", page.text.toString())
        assertEquals(listOf(1), PdfShadow.opened)
        first.get().findViewById<View>(R.id.buttonNext).performClick()
        assertEquals("3 / 4", page.text.toString())

        // Leaving asks first; its button finishes the reader, which keeps page 3.
        shadowOf(first.get()).clickMenuItem(android.R.id.home)
        leave(first.get())
        first.pause()
        // After pause, the row must come to hold index 2, the zero-based form of page 3. idle
        // polls the database for it.
        idle { runBlocking { books.adapter.cache.getById(book.id)!!.lastPage } == 2 }
        first.stop().destroy()

        val again = reader(book)
        // A new reader on the same row opens where the last one stopped.
        assertEquals("3 / 4", again.get().findViewById<TextView>(R.id.textViewPage).text.toString())

        // Without the file a dialog says so, and its button leaves.
        val none = reader(seed("Creole")).get()
        // "Creole" is seeded without a PDF, and its dialog cannot be cancelled.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable)
        leave(none)
    }

    private fun leave(reader: CustomReaderActivity) {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(-1).performClick()
        idle()
        assertTrue(reader.isFinishing)
    }

    @Test
    fun fileStatusAndPathsKeepBooksAndTracksApart() {
        val book = FileStorage.bookFilePath(app, "Urdu")
        val track = FileStorage.audioFilePath(app, "Urdu")
        // The same title gets separate folders and extensions for books and tracks.
        assertTrue(book.endsWith("/books/Urdu.pdf") && track.endsWith("/audio/Urdu.mp3"))
        assertEquals("media_not_available", FileStorage.getMediaStatus(app, book))
        File(book).apply { parentFile!!.mkdirs(); writeText("x") }
        assertEquals("media_available", FileStorage.getMediaStatus(app, book))
        assertEquals("media_not_available", FileStorage.getMediaStatus(app, track))
        assertTrue(FileStorage.deleteFile(book))
        // The second delete finds no file and reports false.
        assertFalse(FileStorage.deleteFile(book))
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED)
        // With storage unmounted, the status names the card as unavailable instead of checking the
        // file.
        assertEquals("sd_card_not_available", FileStorage.getMediaStatus(app, book))
    }

    @Test
    fun downloadStatusMapping() {
        // enqueueDownload uses this static field, so it is set before the first call.
        CoroutineLauncher.downloadManager = app.getSystemService(DownloadManager::class.java)
        val id = CoroutineLauncher.enqueueDownload("a.pdf", "https://example.com/a.pdf", FileStorage.bookFilePath(app, "a"))
        assertEquals("a.pdf", Shadow.extract<ShadowDownloadManager.ShadowRequest>(downloads.getRequest(id)).title)
        val expected = mapOf(DownloadManager.STATUS_PENDING to "status_pending", DownloadManager.STATUS_RUNNING to "status_running",
            DownloadManager.STATUS_PAUSED to "status_paused", DownloadManager.STATUS_SUCCESSFUL to "status_successful",
            DownloadManager.STATUS_FAILED to "status_failed", 0 to "status_unknown")
        for ((value, text) in expected) {
            status(downloads.getRequest(id), value)
            assertEquals(text, CoroutineLauncher.getDownloadStatus(id))
        }
        // An id with no request also maps to unknown.
        assertEquals("status_unknown", CoroutineLauncher.getDownloadStatus(id + 99))
    }

    @Test
    fun sizeAndTwoDigitText() {
        // 923.76 is below 1024 and stays in KB. 3958.75 / 1024 = 3.866, rounded to two places as
        // "3.87 MB".
        assertEquals("923.76 KB", TextFormats.formatSize(923.76f))
        assertEquals("1.00 MB", TextFormats.formatSize(1024f))
        assertEquals("3.87 MB", TextFormats.formatSize(3958.75f))
        assertEquals("05", TextFormats.twoDigits(5))
    }
}
