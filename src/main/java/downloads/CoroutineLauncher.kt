package downloads

import android.app.DownloadManager
import android.net.Uri
import java.io.File

/**
 * The app's download helper over the system DownloadManager, shared by the book and audio screens.
 */
object CoroutineLauncher {
    lateinit var downloadManager: DownloadManager

    /** Queues [url] to [outputPath] with a notification that stays after completion; returns its id. */
    fun enqueueDownload(fileName: String, url: String, outputPath: String): Long {
        val file = File(outputPath)
        file.parentFile?.mkdirs()
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setDestinationUri(Uri.fromFile(file))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        return downloadManager.enqueue(request)
    }

    fun getDownloadStatus(id: Long): String {
        downloadManager.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
            if (!cursor.moveToFirst()) return "status_unknown"
            return when (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                DownloadManager.STATUS_PENDING -> "status_pending"
                DownloadManager.STATUS_RUNNING -> "status_running"
                DownloadManager.STATUS_PAUSED -> "status_paused"
                DownloadManager.STATUS_SUCCESSFUL -> "status_successful"
                DownloadManager.STATUS_FAILED -> "status_failed"
                else -> "status_unknown"
            }
        }
    }
}
