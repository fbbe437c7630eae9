package app.detail.adapter

import androidx.recyclerview.widget.RecyclerView
import app.events.WorkSchedulerHelper
import com.quadetec.book.jinnatkabaadsha.databinding.ItemListDetailBinding
import header.DetailHeaderBinding
import info.AudioDetailBinding

// The holders ContentAdapter creates, one per row kind; each keeps the binding of its row.

/** DETAIL type 0: the cover and buttons header. */
class DetailHeaderHolder(val adapter: ContentAdapter, val binding: DetailHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)

/** DETAIL type 1: a notification row. */
class DetailItemHolder(val binding: ItemListDetailBinding) : RecyclerView.ViewHolder(binding.root)

/** DETAIL type 2: an info row. */
class DetailInfoHolder(val binding: AudioDetailBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 2
    }
}

/** LIBRARY type 0: the dua section. */
class DuaHolder(val adapter: ContentAdapter, val binding: WorkSchedulerHelper) :
    RecyclerView.ViewHolder(binding.root)

/** LIBRARY type 1: the audio book section. */
class AudioSectionHolder(val adapter: ContentAdapter, val binding: WorkSchedulerHelper) :
    RecyclerView.ViewHolder(binding.root)

/** LIBRARY type 2: the books section. */
class BookSectionHolder(val adapter: ContentAdapter, val binding: WorkSchedulerHelper) :
    RecyclerView.ViewHolder(binding.root)

/** LIBRARY type 3: a status row. */
class LibraryInfoHolder(val binding: AudioDetailBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 3
    }
}
