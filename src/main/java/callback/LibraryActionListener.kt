package callback

import android.view.View
import app.library.model.AudioTrack2
import app.library.model.BookRecord

/** What the main screen's library rows report: a tapped audio icon or book cover. */
interface LibraryActionListener {
    fun onAudioItemClick(view: View, audio: AudioTrack2)
    fun onBookItemClick(view: View, book: BookRecord)
}
