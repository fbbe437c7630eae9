package callback

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.library.model.SectionHeader

/** What a detail screen's rows report: its header buttons and its info rows. */
interface MediaActionListener {
    fun refreshDownloadButton(textDownload: TextView, imageDownload: ImageView)
    fun onDownloadButtonClick(view: View, textDownload: TextView, imageDownload: ImageView)
    fun onHandleShareAction(view: View)
    fun onMessageItemClick(view: View, item: SectionHeader)
}
