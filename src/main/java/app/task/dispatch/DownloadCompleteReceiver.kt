package app.task.dispatch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quadetec.book.jinnatkabadsha.activities.AudioDetailActivity
import com.quadetec.book.jinnatkabadsha.activities.BookDetailActivity

/**
 * Download-complete receiver of the detail screens: rebuilds the rows so the header button
 * re-reads the download and file state. Kind 7 serves the audio screen, kind 8 the book screen.
 */
class DownloadCompleteReceiver(private val kind: Int, private val activity: Any) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            7 -> (activity as AudioDetailActivity).populateList(false)
            else -> (activity as BookDetailActivity).loadDetailItems(false)
        }
    }
}
