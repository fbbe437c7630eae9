/*
 * Seeds three local stores at splash time when they look incomplete: one notice, two audio tracks
 * and twenty-three book records. For each store, preload reads the current list through a loader
 * cast from a constructor-held holder and compares its size with the number of entries it would
 * seed. If the store is short, preload waits on the IO dispatcher for that view model's load step,
 * then launches one unawaited coroutine per seed in the view model's scope. The three sections run
 * in order, so preload can return before any seeded row is written.
 */
package app.splash

import androidx.lifecycle.viewModelScope
import app.audio.AudioDefaults
import app.constants.AppConstants
import app.events.AudioListenerAdapter
import app.events.DispatchHolder
import app.events.ImageCacheAdapter
import app.library.model.AudioTrack2
import app.library.model.BookRecord
import app.library.model.Note
import app.media.dao.EntryLoader
import app.media.dao.ItemLoader
import app.media.dao.ListLoader
import com.quadetec.book.jinnatkabadsha.activities.SplashScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.PreferenceUtils

/**
 * The three holders are used only for reads. All writes go through the three view models reached
 * through the activity.
 */
class SplashPreloader(
    private val readerRepo: DispatchHolder,
    private val audioRepo: ImageCacheAdapter,
    private val bookRepo: AudioListenerAdapter,
    private val activity: SplashScreenActivity
) {
    /**
     * Must be called from a coroutine. The getAllList reads run on the caller's dispatcher, while
     * only the load steps switch to IO. Each cast throws a ClassCastException if the holder's
     * loader or cache is not the expected type.
     */
    suspend fun preload()
    {
        /// LOAD ITEM ///
        val itemRetriever = (readerRepo.loader as ItemLoader).getAllList()
        // Only run if list is null OR less than 1
        if (itemRetriever.isNullOrEmpty() || (itemRetriever.size < 1)) {
            val endPoint = AppConstants.endPoint

            // These two preference writes happen only in the branch that runs when the item store
            // is empty, not on every launch. apply() commits the first write in the background.
            PreferenceUtils.getPreferences(activity).edit().putString("pref_awake", "awake_yes").apply()

            PreferenceUtils.putBoolean(activity, "reader_external", true)

            // The load (delete all) finishes before the fetch coroutines are launched, so it never
            // wipes or misses a seeded row.
            withContext(Dispatchers.IO) {
                activity.duaViewModel.loadItems()
            }


            /// IMPORTANT NOTICE ///
            val noticeDummyItem = Note(
                501,
                "Jinnat Ka Badsha",
                "Ya Rab-al-Mustafa \u0639\u0632\u0648\u062c\u0644 \u0648 \u0635\u0644\u0651\u06cc \u0627\u0644\u0644\u06c1 \u062a\u0639\u0627\u0644\u0670\u06cc \u0639\u0644\u06cc\u06c1 \u0648\u0633\u0644\u0651\u0645 !\nJo Koi Risala `Jinnat Ka Badsha` K 20 Safhat Parh Ya Sunn Lay Us Ki Tamam Khatain Muaf Farma Kar Usay Ghuos-e-pak Ka Khwab Main Jalwa Naseeb Farma.\n\u0627\u0653\u0645\u06cc\u0646 \u0628\u062c\u0627\u06c1 \u0627\u0644\u0646\u0651\u0628\u06cc \u0627\u0644\u0627\u0645\u06cc\u0646 \u0635\u0644\u0651\u06cc \u0627\u0644\u0644\u06c1 \u062a\u0639\u0627\u0644\u0670\u06cc \u0639\u0644\u06cc\u06c1 \u0648\u0633\u0644\u0645"
            )
            // The insert is launched rather than awaited, so it can still be running after preload
            // returns. It is cancelled if the view model's scope is cleared first. Id 501 is the
            // only note seeded, which is why this section checks for an empty store.
            activity.duaViewModel.viewModelScope.launch(Dispatchers.IO) {
                activity.duaViewModel.fetchItem(noticeDummyItem)
            }
        }


        ///  LOAD AUDIO ITEM  ///
        val audioRetriever = (audioRepo.cache as ListLoader).getAllList()
        // Only run if list is null OR has fewer than 2 entries
        if (audioRetriever.isNullOrEmpty() || (audioRetriever.size < 2)) {
            // The threshold of 2 equals the number of tracks seeded below. If one track is stored,
            // 1 < 2, so the store is reloaded and both tracks are fetched again.
            withContext(Dispatchers.IO) {
                activity.audioViewModel.loadAudioItems()
            }

            val audioCount = AudioDefaults.audioCount
            // Ids 1001 and 1002 keep these tracks apart from the notice's 501 and the book ids 1
            // to 23. Both durations come from AudioDefaults.
            val userAudioTracks = listOf(
                AudioTrack2(1001, "Urdu", "Rukn e Shura Haji Ameen Attari", AudioDefaults.urduDuration, 16299.6f,
                    "https://data2.dawateislami.net/download/islam/ur/mp3/2018/61085.mp3"
                ),
                AudioTrack2(1002, "Bengali", "Others", AudioDefaults.bengaliDuration, 6091.27f,
                    "https://data2.dawateislami.net/download/islam/bn/mp3/2020/80789.mp3"
                )
            )
            // Each track gets its own IO coroutine, so the two fetches run concurrently and may
            // finish in either order.
            userAudioTracks.forEach { track ->
                activity.audioViewModel.viewModelScope.launch(Dispatchers.IO) {
                    activity.audioViewModel.fetchAudioItem(track)
                }
            }
        }


        /// LOAD BOOK ITEM ///
        val bookRetriever = (bookRepo.cache as EntryLoader).getAllList()
        // Only run if list is null OR has fewer than 23 entries
        if (bookRetriever.isNullOrEmpty() || (bookRetriever.size < 23)) {
            // The threshold of 23 equals the number of records seeded below. With 22 stored rows,
            // 22 < 23, which triggers loadBooks and a re-fetch of all 23. With 23 or more, the
            // whole section is skipped.
            withContext(Dispatchers.IO) {
                activity.bookViewModel.loadBooks()
            }

            // Record ids run from 1 to 23 in list order, one per language, and the third field is
            // 0 for every entry.
            val userBookRecords = listOf(
                BookRecord(1, "Bengali", 0, 22, 923.76f, "https://data2.dawateislami.net/Data/Books/Download/bn/pdf/2013/37-1.pdf"),
                BookRecord(2, "Chinese", 0, 26, 981.83f, "https://data2.dawateislami.net/Data/Books/Download/zh/pdf/2013/37-1.pdf"),
                BookRecord(3, "Creole", 0, 31, 675.94f, "https://data2.dawateislami.net/Data/Books/Download/cr/pdf/2009/37-1.pdf"),
                BookRecord(4, "English", 0, 26, 976.86f, "https://data2.dawateislami.net/Data/Books/Download/en/pdf/2007/37-1.pdf"),
                BookRecord(5, "German", 0, 25, 860.96f, "https://data2.dawateislami.net/Data/Books/Download/de/pdf/2009/37-1.pdf"),
                BookRecord(6, "Greek", 0, 30, 597.52f, "https://data2.dawateislami.net/Data/Books/Download/gr/pdf/2014/37-1.pdf"),
                BookRecord(7, "Gujarati", 0, 25, 539.84f, "https://data2.dawateislami.net/Data/Books/Download/gu/pdf/2009/37-1.pdf"),
                BookRecord(8, "Hausa", 0, 17, 212.75f, "https://data2.dawateislami.net/Data/Books/Download/hu/pdf/2008/37-1.pdf"),
                BookRecord(9, "Hindi", 0, 25, 589.42f, "https://data2.dawateislami.net/Data/Books/Download/hi/pdf/2007/37-1.pdf"),
                BookRecord(10, "Kannada", 0, 26, 971.56f, "https://data2.dawateislami.net/Data/Books/Download/kn/pdf/2011/37-1.pdf"),
                BookRecord(11, "Roman Urdu", 0, 20, 435.85f, "https://data2.dawateislami.net/Data/Books/Download/rd/pdf/2013/37-1.pdf"),
                BookRecord(12, "Sindhi", 0, 22, 792.53f, "https://data2.dawateislami.net/Data/Books/Download/si/pdf/2003/37-1.pdf"),
                BookRecord(13, "Sinhala", 0, 28, 2501.3f, "https://data2.dawateislami.net/Data/Books/Download/sn/pdf/2011/37-1.pdf"),
                BookRecord(14, "Spanish", 0, 33, 704.36f, "https://data2.dawateislami.net/Data/Books/Download/es/pdf/2012/37-1.pdf"),
                BookRecord(15, "Urdu", 0, 22, 1029.48f, "https://data2.dawateislami.net/Data/Books/Download/ur/pdf/2003/37-1.pdf"),
                BookRecord(16, "Pashto", 0, 27, 931.77f, "https://data2.dawateislami.net/Data/Books/Download/ps/pdf/2015/37-1.pdf"),
                BookRecord(17, "Balochi", 0, 20, 1434.29f, "https://data2.dawateislami.net/Data/Books/Download/bl/pdf/2016/37-1.pdf"),
                BookRecord(18, "Luganda", 0, 24, 1314.5f, "https://data2.dawateislami.net/Data/Books/Download/ld/pdf/2016/37-1.pdf"),
                BookRecord(19, "Swahili", 0, 27, 637.37f, "https://data2.dawateislami.net/Data/Books/Download/sw/pdf/2016/37-1.pdf"),
                BookRecord(20, "Italian", 0, 26, 563.01f, "https://data2.dawateislami.net/Data/Books/Download/it/pdf/2018/37-1.pdf"),
                BookRecord(21, "Telugu", 0, 24, 3958.75f, "https://data2.dawateislami.net/Data/Books/Download/te/pdf/2018/37-1.pdf"),
                BookRecord(22, "Indonesian", 0, 25, 929.06f, "https://data2.dawateislami.net/Data/Books/Download/id/pdf/2019/37-1.pdf"),
                BookRecord(23, "Norwegian", 0, 26, 1154.68f, "https://data2.dawateislami.net/Data/Books/Download/no/pdf/2019/37-1.pdf")
            )

            // Each record gets its own IO coroutine, so up to 23 fetches can run at once in no
            // fixed order. None of them is awaited before preload returns.
            userBookRecords.forEach { record ->
                activity.bookViewModel.viewModelScope.launch(Dispatchers.IO) {
                    activity.bookViewModel.fetchBookItem(record)
                }
            }
        }
    }
}
