/*
 * Checks the launch path and the data layer. A launch intent opens the splash activity, which
 * seeds an empty database and the preferences and then starts MainActivity. The seeded rows are
 * read back through the splash's three view models and their loaders. A @Before step clears the
 * database singleton, the view-model factory singleton and the database file, so that no test sees
 * another test's state. LiveData reads go through valueOf, which attaches a permanent observer and
 * pumps the looper until a value arrives, and database calls run on the IO dispatcher while the
 * test thread blocks.
 */
package app

import android.content.Intent
import android.os.Looper
import androidx.activity.TaskRunnable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.asLiveData
import app.library.model.AudioTrack2
import app.library.model.BookRecord
import app.library.model.Note
import app.media.dao.ListLoader
import app.media.dao.MediaDatabase
import app.splash.SplashStateObserver
import com.quadetec.book.jinnatkabadsha.activities.MainActivity
import com.quadetec.book.jinnatkabadsha.activities.SplashScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.PreferenceUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartAndDataTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * One database per app: forget the one a former test opened (and the view-model factory, which
     * keeps the first test's application), so each test starts empty.
     */
    @Before
    fun freshDatabase() {
        // Reflection writes null into the private static fields, so the next getter call builds a
        // new database and factory for this test's application.
        MediaDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Deleting the file as well means the new instance opens an empty database.
        app.deleteDatabase("media_database")
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitUntil(what: String, cond: () -> Boolean) {
        // Up to 500 rounds of a 10 ms sleep plus 10 ms of looper time, about 5 s in all.
        repeat(500) { if (cond()) return; Thread.sleep(10); idle(10) }
        assertTrue(what, cond())
    }

    private fun <T> valueOf(data: LiveData<T>): T? {
        // seen is kept apart from value so that a delivered null counts as an answer; the lookup
        // of id 999 below relies on this.
        var seen = false
        var value: T? = null
        // The observer is never removed, which also keeps the LiveData active for later polling of
        // its value.
        data.observeForever { value = it; seen = true }
        waitUntil("a value") { seen }
        return value
    }

    /** Starts the launcher activity as the system would and waits until it opens the main screen. */
    private fun start(): SplashScreenActivity {
        // The manifest's launcher entry must resolve to the splash activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        splash.onBackPressedDispatcher.onBackPressed()
        assertFalse("back is swallowed", splash.isFinishing)
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the loop keeps the first non-null
        // one in next.
        waitUntil("main screen opened") { next = shadowOf(splash).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
        return splash
    }

    private fun ids(s: SplashScreenActivity) = runBlocking(Dispatchers.IO) {
        // The audio cache is cast to ListLoader to reach getAllList. The three id lists come back
        // as a Triple in note, track, book order.
        Triple(s.duaViewModel.holder.loader.getAllList().map { it.id },
            (s.audioViewModel.imageCache.cache as ListLoader).getAllList().map { it.id },
            s.bookViewModel.adapter.cache.getAllList().map { it.id })
    }

    // The first start seeds the empty database and the preferences, then opens the main screen.
    @Test
    fun firstStartSeedsDatabaseAndPrefsThenOpensMain() {
        val splash = start()
        assertTrue(splash.stepOneDone && splash.stepTwoDone && splash.stepThreeDone)
        val (notes, tracks, books) = ids(splash)
        assertEquals(1, notes.size)
        assertEquals(2, tracks.size)
        // The seed holds 1 note, 2 tracks and 23 books.
        assertEquals(23, books.size)
        assertEquals("awake_yes", PreferenceUtils.getScreenAwake(app))
        // Seeding also stores awake_yes for the screen setting and true for reader_external.
        assertTrue(PreferenceUtils.getBoolean(app, "reader_external"))
    }

    // A second start finds the rows and neither deletes nor adds any.
    @Test
    fun secondStartDoesNotSeedAgain() {
        val before = ids(start())
        // Flipping reader_external before the second start shows that the preference seed does not
        // overwrite a stored value.
        PreferenceUtils.putBoolean(app, "reader_external", false)
        val again = start()
        // The same ids in the same order mean no row was deleted, re-added or renumbered.
        assertEquals(before, ids(again))
        assertFalse(PreferenceUtils.getBoolean(app, "reader_external"))
    }

    // The main list's data: the three view models list the seeded rows, sorted by title regardless of case.
    @Test
    fun viewModelsListTheSeededRowsSortedByTitle() {
        val s = start()
        val notes = valueOf(s.duaViewModel.data)!!
        assertEquals(listOf(501), notes.map { it.number })
        assertEquals("Jinnat Ka Badsha", notes[0].title)
        val tracks = valueOf(s.audioViewModel.data)!!
        assertEquals(listOf("Bengali", "Urdu"), tracks.map { it.title })
        // Bengali sorts before Urdu and carries track number 1002.
        assertEquals(1002, tracks[0].trackNumber)
        assertEquals(6091.27f, tracks[0].rating)
        assertEquals("https://data2.dawateislami.net/download/islam/ur/mp3/2018/61085.mp3", tracks[1].url)
        val books = valueOf(s.bookViewModel.data)!!
        // Comparing with a lowercase sort shows that the order ignores case.
        assertEquals(books.map { it.title }.sortedBy { it.lowercase() }, books.map { it.title })
        assertEquals(26, books.first { it.title == "English" }.pageCount)
        // Each count LiveData reports its number of rows: 1, 2 and 23.
        assertEquals(listOf(1, 2, 23), listOf(valueOf(s.duaViewModel.count), valueOf(s.audioViewModel.count), valueOf(s.bookViewModel.count)))
    }

    // The DAO against the real schema: ids are generated, inserts skip a taken id, updates keep
    // the row, lookups by id, lower-case titles sort in, delete-all empties and counts follow.
    @Test
    fun daoInsertsUpdatesLooksUpAndCounts() {
        val s = start()
        val books = s.bookViewModel
        runBlocking(Dispatchers.IO) {
            // afrikaans is lower case. In plain code-point order 'a' (97) falls after every
            // capital such as 'E' (69), so finding it first below shows that the list query sorts
            // without regard to case.
            books.fetchBookItem(BookRecord(24, "afrikaans", 0, 40, 100.5f, "http://localhost/24.pdf"))
            // This note reuses id 1 of the seeded note; afterwards the data still lists a single
            // note id.
            s.duaViewModel.fetchItem(Note(502, "Second", "text").apply { id = 1 })
            s.audioViewModel.fetchAudioItem(AudioTrack2(1003, "arabic", "Reader", 3725L, 50f, "http://localhost/3.mp3"))
        }
        val added = runBlocking(Dispatchers.IO) { books.adapter.cache.getAllList() }
        // The count is 23 seeded books plus the new one, whose given id 24 is kept.
        assertEquals(24, added.size)
        assertEquals("afrikaans", added[0].title)
        assertEquals(24, added[0].id)
        assertEquals(listOf(1), valueOf(s.duaViewModel.data)!!.map { it.id })

        added[0].lastPage = 7
        // updateBook returns a Job, and the test waits for it to complete before reading back.
        val job = books.updateBook(added[0])
        waitUntil("update done") { job.isCompleted }
        // Reading row 24 back shows lastPage changed to 7 while the rating of 100.5 stays.
        val saved = valueOf(books.getAudioItemObs(24))!!
        assertEquals(7, saved.lastPage)
        assertEquals(100.5f, saved.rating)
        // The first valueOf attaches an observer so that count becomes active; the wait then
        // follows it to 24.
        valueOf(books.count)
        waitUntil("the book count follows the insert") { books.count.value == 24 }
        // There is no row 999, so the lookup delivers null, which valueOf returns because seen is
        // set.
        assertNull(valueOf(books.getAudioItemObs(999)))

        // The new track gets generated id 3, after the two seeded tracks. findAudioById returns a
        // Flow, which is turned into LiveData so valueOf can read it.
        val track = valueOf(s.audioViewModel.findAudioById(3).asLiveData())!!
        assertEquals("arabic", track.title)
        assertEquals(3725L, track.duration)
        // arabic sorts first for the same case-insensitive reason.
        assertEquals(listOf("arabic", "Bengali", "Urdu"), valueOf(s.audioViewModel.data)!!.map { it.title })

        // The load calls empty the tables, and the counts, already observed, drop to 0.
        runBlocking(Dispatchers.IO) { books.loadBooks(); s.audioViewModel.loadAudioItems(); s.duaViewModel.loadItems() }
        waitUntil("counts drop to 0") {
            books.count.value == 0 && s.audioViewModel.count.value == 0 && s.duaViewModel.count.value == 0
        }
        assertEquals(emptyList<BookRecord>(), valueOf(books.data))
    }

    // The splash waits for exactly 1 notice, 2 tracks and 23 books; until then the check posts itself again.
    @Test
    fun splashWaitsForTheExactCounts() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).create().get()
        // Only create has run. The flags are forced false, so the observer calls below are what
        // set them.
        splash.stepOneDone = false; splash.stepTwoDone = false; splash.stepThreeDone = false
        // Index 2 expects 23, as the later call shows, and 0 and 1 expect 1 and 2. So 2, 1, 22 and
        // a null count are all wrong, and no flag changes.
        SplashStateObserver(splash, 0).invoke(2)
        SplashStateObserver(splash, 1).invoke(1)
        SplashStateObserver(splash, 2).invoke(22)
        SplashStateObserver(splash, 2).invoke(null)
        assertFalse(splash.stepOneDone || splash.stepTwoDone || splash.stepThreeDone)

        SplashStateObserver(splash, 0).invoke(1)
        SplashStateObserver(splash, 1).invoke(2)
        // With step three still false, running the check and a full second of looper time starts
        // nothing and leaves the splash open.
        TaskRunnable(20, splash).run()
        idle(1000)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)

        SplashStateObserver(splash, 2).invoke(23)
        assertTrue(splash.stepThreeDone)
        // Advancing by the retry delay runs the reposted check, which now sees all three flags and
        // opens the main screen.
        idle(SplashScreenActivity.RETRY_DELAY_MS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
