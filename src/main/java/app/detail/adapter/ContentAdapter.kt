/*
 * Feeds a RecyclerView from one list of mixed item types, in one of two fixed modes. Detail mode
 * shows bookmark headers, notification rows and section headers; library mode shows dua, audio and
 * book sections plus section headers. The constructor overload picks both the mode and the
 * listener type. getItemViewType maps each item's class to an integer, onCreateViewHolder builds a
 * holder for that integer, and onBindViewHolder derives the same integer again to choose a bind
 * helper that casts holder, item and listener together. These three mappings must stay in step,
 * because a mismatch only shows up as a ClassCastException at bind time.
 */
package app.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quadetec.book.jinnatkabaadsha.databinding.ItemListDetailBinding
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.library.model.AudioBookSection
import app.library.model.AudioTrack2
import app.library.model.BookRecord
import app.library.model.Bookmark
import app.library.model.DuaSection
import app.library.model.LibrarySection
import app.library.model.Note
import app.library.model.Notification
import app.library.model.SectionHeader
import app.events.WorkSchedulerHelper
import info.AudioDetailBinding
import utils.PreferenceUtils
import com.quadetec.book.jinnatkabaadsha.R
import com.quadetec.book.jinnatkabadsha.components.CircleImageView
import com.wefika.flowlayout.FlowLayout
import action.ActionClickListener
import click.HolderClickListener
import header.DetailHeaderBinding
import app.splash.ViewClickListener
import callback.LibraryActionListener
import callback.MediaActionListener

/**
 * Chosen once per adapter by the constructor overload and never changed, so the same integer view
 * type means different layouts in each mode.
 */
enum class AdapterMode {
    DETAIL,
    LIBRARY
}

/**
 * Both constructors store the listener as Any. Each bind helper casts it back to the listener type
 * matching the mode, and that cast holds only because the constructor that set the mode also took
 * that listener type.
 */
class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Mode
    private val mode: AdapterMode

    // Dependencies
    val context: Context
    /**
     * A MediaActionListener in DETAIL mode and a LibraryActionListener in LIBRARY mode; the code
     * casts it to that type before every use.
     */
    val callBacks: Any
    /**
     * Holds the caller's list by reference, not a copy. Outside code can only replace it through
     * setItems.
     */
    var items: List<Any>
        private set

    /**
     * Constructor for Detail Actions
     */
    constructor(context: Context, callBacks: MediaActionListener, items: MutableList<Any>) {
        // Kotlin picks this overload when the listener's static type is MediaActionListener; the
        // LibraryActionListener overload below sets LIBRARY instead.
        this.mode = AdapterMode.DETAIL
        this.context = context
        this.callBacks = callBacks
        this.items = items
    }

    /**
     * Constructor for Library Action
     */
    constructor(context: Context, callBacks: LibraryActionListener, items: MutableList<Any>) {
        this.mode = AdapterMode.LIBRARY
        this.context = context
        this.callBacks = callBacks
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    /**
     * 1. ByType (TypeId)
     * It identifies the view type so RecyclerView can use the correct ViewHolder.
     * "What type of view should be displayed at this position?"
     */
    override fun getItemViewType(position: Int): Int {
        // The `when` branches are tried in order and the first match wins. In DETAIL mode any item
        // that is neither a Bookmark nor a Notification gets 2, and the bind code then requires it
        // to be a SectionHeader. For example, a Notification at position 3 gives 1 in DETAIL mode,
        // but the same object would fall to 3 in LIBRARY mode.
        val item = items[position]
        return when (mode) {
            AdapterMode.DETAIL -> when (item) {
                is Bookmark -> 0
                is Notification -> 1
                else -> 2 //: SectionHeader
            }
            AdapterMode.LIBRARY -> when (item) {
                is DuaSection -> 0
                is AudioBookSection -> 1
                is LibrarySection -> 2
                else -> 3 // SectionHeader
            }
        }
    }

    /**
     * 2. ByPosition (Data)
     * The RecyclerView decides which ViewHolder class to use based on viewType.
     * "What data or position should be bound to this View?"
     *
     * This method is called every time a view is about to be displayed.
     * It binds the data from the specified position to the corresponding ViewHolder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is computed again from mode and item rather than read from the holder.
        // Because it runs the same function used to create the holder, the holder and item casts
        // in the bind helpers agree with the holder that was built.
        val item = items[position]
        val type = getItemViewType(position)

        when (mode) {
            AdapterMode.DETAIL -> bindDetailItem(holder, item, type)
            AdapterMode.LIBRARY -> bindLibraryItem(holder, item, type)
        }
    }

    /**
     * 3. ByViewType (TypeId and Position)
     * Creates an inflated view with a layout suitable for the given viewType.
     * It create the appropriate ViewHolder (e.g., DuaHolder, AudioSectionHolder)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Views are inflated with the parent's context, while binding code resolves drawables
        // through the adapter's own context.
        val inflater = LayoutInflater.from(parent.context)

        return when (mode) {
            AdapterMode.DETAIL -> {
                when (viewType) {
                    0 -> {
                        // attachToRoot is false because RecyclerView attaches the holder's view
                        // itself. Children not handed to the binding are still looked up below, so
                        // a layout missing any of them fails right here with its resource name.
                        val view = inflater.inflate(R.layout.item_detail_header, parent, false)
                        requireChild(view, R.id.cardViewHeaderIcons) as CardView
                        val cardViewHeaderPdfReader =
                            requireChild(view, R.id.cardViewHeaderPdfReader) as CardView
                        val checkBoxHeader = requireChild(view, R.id.checkBoxHeader) as CheckBox
                        requireChild(view, R.id.frameLayoutTop) as FrameLayout
                        val imageViewHeaderDownload =
                            requireChild(view, R.id.imageViewHeaderDownload) as ImageView
                        requireChild(view, R.id.imageViewHeaderShare) as ImageView
                        val imageViewHeaderThumbnail =
                            requireChild(view, R.id.imageViewHeaderThumbnail) as ImageView
                        // The layout's root must be a LinearLayout; any other root type throws a
                        // ClassCastException here.
                        val root = view as LinearLayout
                        requireChild(view, R.id.linearLayout01) as LinearLayout
                        requireChild(view, R.id.linearLayout03) as LinearLayout
                        requireChild(view, R.id.linearLayoutHeaderDownload) as LinearLayout
                        requireChild(view, R.id.linearLayoutHeaderIcons) as LinearLayout
                        requireChild(view, R.id.linearLayoutHeaderPdfReader) as LinearLayout
                        requireChild(view, R.id.linearLayoutHeaderShare) as LinearLayout
                        val textViewHeaderDownload =
                            requireChild(view, R.id.textViewHeaderDownload) as TextView
                        requireChild(view, R.id.textViewHeaderShare) as TextView
                        requireChild(view, R.id.textViewSettingItem) as TextView
                        requireChild(view, R.id.textViewSettingItemTitle) as TextView
                        val viewClickItemDownload = requireChild(view, R.id.viewClickItemDownload)
                        val viewClickItemReader = requireChild(view, R.id.viewClickItemReader)
                        val viewClickItemWeb = requireChild(view, R.id.viewClickItemWeb)
                        requireChild(view, R.id.viewDivider)

                        // Of all the header's children, only the nine views passed here are
                        // reachable later through viewHolder.binding. The holder also receives
                        // this adapter.
                        DetailHeaderHolder(
                            this,
                            DetailHeaderBinding(
                                root,
                                cardViewHeaderPdfReader,
                                checkBoxHeader,
                                imageViewHeaderDownload,
                                imageViewHeaderThumbnail,
                                textViewHeaderDownload,
                                viewClickItemDownload,
                                viewClickItemReader,
                                viewClickItemWeb
                            )
                        )
                    }
                    1 -> {
                        val view = inflater.inflate(R.layout.item_list_detail, parent, false)
                        // Unlike the header, this layout's root must be a FrameLayout.
                        val root = view as FrameLayout
                        val imageViewIcon = requireChild(view, R.id.imageViewIcon) as ImageView
                        val linearLayout = requireChild(view, R.id.linearLayout) as LinearLayout
                        val textViewDetail = requireChild(view, R.id.textViewDetail) as TextView
                        val textViewTitle = requireChild(view, R.id.textViewTitle) as TextView
                        val viewClickItem = requireChild(view, R.id.viewClickItem)

                        DetailItemHolder(
                            ItemListDetailBinding(
                                root,
                                imageViewIcon,
                                linearLayout,
                                textViewDetail,
                                textViewTitle,
                                viewClickItem
                            )
                        )
                    }
                    else -> DetailInfoHolder(
                        AudioDetailBinding.bind(
                            inflater.inflate(
                                R.layout.item_info_data,
                                parent,
                                false
                            )
                        )
                    )
                }
            }

            AdapterMode.LIBRARY -> {
                when (viewType) {
                    // All three section types share the view returned by
                    // WorkSchedulerHelper.inflate and differ only in holder class. The bind step
                    // tells them apart by the view type, not by the layout.
                    0 -> DuaHolder(this, WorkSchedulerHelper.inflate(inflater, parent))
                    1 -> AudioSectionHolder(this, WorkSchedulerHelper.inflate(inflater, parent))
                    2 -> BookSectionHolder(this, WorkSchedulerHelper.inflate(inflater, parent))
                    else -> LibraryInfoHolder(
                        AudioDetailBinding.bind(
                            inflater.inflate(R.layout.item_info_data, parent, false)
                        )
                    )
                }
            }
        }
    }

    // Looks up a child the layout requires and fails with its resource name when it is missing
    private fun requireChild(root: View, id: Int): View =
        ViewBindings.findChildViewById<View>(root, id) ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )

    // =========================================================================
    // BINDING LOGIC HELPERS
    // =========================================================================

    private fun bindDetailItem(holder: RecyclerView.ViewHolder, item: Any, type: Int) {
        // Each branch casts holder, item and listener together. Type 0 expects a
        // DetailHeaderHolder with a Bookmark, type 1 a DetailItemHolder with a Notification, and
        // type 2 a DetailInfoHolder with a SectionHeader.
        when (type) {
            // DETAIL HEADER
            0 -> {
                val viewHolder = holder as DetailHeaderHolder
                val callbacks = callBacks as MediaActionListener
                val bookmark = item as Bookmark

                viewHolder.binding.apply {
                    // Image
                    val iconRes = if (bookmark.page > 0) bookmark.page else R.drawable.ic_web
                    imageViewHeaderThumbnail.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            iconRes
                        )
                    )

                    // Visibility Logic
                    cardViewPdfReader.visibility =
                        if (bookmark.label == "type_audio") View.GONE else View.VISIBLE

                    // Listeners
                    callbacks.refreshDownloadButton(textViewHeaderDownload, imageViewHeaderDownload)

                    // The stored preference is read on each bind, so a recycled header always
                    // shows the saved value rather than whatever the previous row left in the
                    // checkbox. No change listener is set here.
                    val isExternal =
                        PreferenceUtils.getBoolean(context, "reader_external")
                    checkBoxHeader.apply { isChecked = isExternal }

                    // Click Listeners
                    viewClickItemWeb.setOnClickListener(
                        ActionClickListener(9, callbacks)
                    )

                    // setOnClickListener replaces the previous listener, so rebinding a recycled
                    // header does not stack listeners. The integer argument is passed through
                    // unchanged.
                    viewClickItemDownload.setOnClickListener(
                        HolderClickListener(callbacks, viewHolder, 2)
                    )

                    // Unlike the download click, this listener receives the context instead of the
                    // media listener.
                    viewClickItemReader.setOnClickListener(
                        HolderClickListener(viewHolder, context, 3)
                    )
                }
            }

            // DETAIL ITEM
            1 -> {
                // Type 1 holders only ever show Notification items, because getItemViewType gives
                // 1 only for that class.
                val viewHolder = holder as DetailItemHolder
                val note = item as Notification
                val binding = viewHolder.binding
                // note.priority is passed directly as a drawable resource ID.
                binding.imageViewIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        note.priority
                    )
                )
                binding.textViewTitle.text = note.title
                binding.textViewDetail.text = note.detail
                // The click area is always hidden for notification rows, so they accept no taps.
                binding.viewClickItem.visibility = View.GONE
            }

            // DETAIL INFO
            2 -> {
                val viewHolder = holder as DetailInfoHolder
                val callbacks = callBacks as MediaActionListener
                val header = item as SectionHeader

                // The icon is resolved from header.iconRes before the binding block runs. The
                // listener below gets the holder and the header for this position.
                val icon = ContextCompat.getDrawable(context, header.iconRes)
                viewHolder.binding.apply {
                    (textViewTitle as TextView).text = header.title
                    (textViewDetail as TextView).text = header.subtitle
                    (imageViewIcon as ImageView).setImageDrawable(icon)

                    // Generic click for other items
                    (viewClickItem as View).setOnClickListener(
                        ViewClickListener(callbacks, viewHolder, header, 2)
                    )
                }
            }
        }
    }

    private fun bindLibraryItem(holder: RecyclerView.ViewHolder, item: Any, type: Int) {
        when (type) {
            // DUA SECTION
            0 -> {
                // The casts here rely on getItemViewType having returned 0 only for a DuaSection.
                val viewHolder = holder as DuaHolder
                val callbacks = callBacks as LibraryActionListener
                val section = item as DuaSection

                // The FlowLayout is cleared before filling, because a recycled holder still
                // carries the tiles of the section it showed last. Without the clear, tiles from
                // different sections would pile up.
                val binding = viewHolder.binding
                (binding.textViewTitle as TextView).text = section.title

                (binding.flowLayout as FlowLayout).removeAllViews()
                // section.items must really be an ArrayList of Note, or the cast throws. An empty
                // list leaves only the title showing. Each note gets a freshly inflated tile on
                // every bind.
                for (note in section.items as ArrayList<Note>) {
                    // Inflating with a null parent drops the layout file's own layout_ parameters,
                    // which is why explicit FlowLayout parameters are set below.
                    val view = LayoutInflater.from(context).inflate(
                        R.layout.item_library_dua,
                        null
                    )

                    val textViewBookDua = view.findViewById<TextView>(R.id.textViewBookDua)
                    textViewBookDua.text = note.detail

                    // A MATCH_PARENT width makes each dua fill its own line in the FlowLayout,
                    // unlike the audio and book tiles below.
                    view.layoutParams = FlowLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    (binding.flowLayout as FlowLayout).addView(view)
                }
            }

            // AUDIO SECTION
            1 -> {
                // Built the same way as the dua section: clear, then inflate one tile per track.
                val viewHolder = holder as AudioSectionHolder
                val callbacks = callBacks as LibraryActionListener
                val section = item as AudioBookSection

                val binding = viewHolder.binding
                (binding.textViewTitle as TextView).text = section.title

                (binding.flowLayout as FlowLayout).removeAllViews()
                // section.items must be an ArrayList of AudioTrack2.
                for (track in section.items as ArrayList<AudioTrack2>) {
                    val view = LayoutInflater.from(context).inflate(
                        R.layout.item_library_audio,
                        null
                    )

                    val textViewAudio = view.findViewById<TextView>(R.id.textViewAudio)
                    val circleImageView =
                        view.findViewById<CircleImageView>(R.id.circleImageViewAudio)

                    // WRAP_CONTENT on both axes lets several audio tiles share a line, and
                    // FlowLayout wraps to a new line when the width runs out.
                    view.layoutParams = FlowLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    textViewAudio.text = track.title

                    // Only trackNumber 1002 gets the second audio icon. For example, 1001 or 3
                    // both get ic_audio_01.
                    val icon = if (track.trackNumber == 1002) R.drawable.ic_audio_02 else R.drawable.ic_audio_01
                    val iconNumber = if (icon > 0) icon else R.drawable.ic_web
                    circleImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            iconNumber
                        )
                    )


                    // Only the circular image is clickable, not the whole tile or its title. The
                    // listener receives this tile's own track.
                    circleImageView.setOnClickListener(
                        HolderClickListener(callbacks, track, 4)
                    )

                    (binding.flowLayout as FlowLayout).addView(view)
                }
            }

            // BOOK SECTION
            2 -> {
                // Same clear-then-fill pattern, here with one tile per BookRecord.
                val viewHolder = holder as BookSectionHolder
                val callbacks = callBacks as LibraryActionListener
                val section = item as LibrarySection

                val binding = viewHolder.binding
                (binding.textViewTitle as TextView).text = section.title

                (binding.flowLayout as FlowLayout).removeAllViews()
                // section.items must be an ArrayList of BookRecord.
                for (record in section.items as ArrayList<BookRecord>) {
                    val view = LayoutInflater.from(context).inflate(
                        R.layout.item_library_book,
                        null
                    )
                    // The tile layout must contain both IDs. findViewById returns null if either
                    // is missing, and the non-null use below would then fail.
                    val textViewBook = view.findViewById<TextView>(R.id.textViewBook)
                    val imageViewBook = view.findViewById<ImageView>(R.id.imageViewBook)

                    view.layoutParams = FlowLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    textViewBook.text = record.title

                    // The result of bookIcon is used as a drawable ID. A result of zero or less
                    // shows the web icon instead.
                    val iconData = PreferenceUtils.bookIcon(record.bookNumber)
                    val iconRes = if (iconData > 0) iconData else R.drawable.ic_web
                    imageViewBook.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            iconRes
                        )
                    )

                    // As with audio tiles, only the image accepts taps, and it passes this tile's
                    // own record to the listener.
                    imageViewBook.setOnClickListener(
                        HolderClickListener(callbacks, record, 5)
                    )

                    (binding.flowLayout as FlowLayout).addView(view)
                }
            }

            // LIBRARY INFO
            3 -> {
                // The shape matches the detail info row, but the listener is the
                // LibraryActionListener and the integer passed differs.
                val viewHolder = holder as LibraryInfoHolder
                val callbacks = callBacks as LibraryActionListener
                // This local item shadows the parameter, so the code below sees the SectionHeader
                // type.
                val item = item as SectionHeader

                val icon = ContextCompat.getDrawable(context, item.iconRes)

                viewHolder.binding.apply {
                    (textViewTitle as TextView).text = item.title
                    (textViewDetail as TextView).text = item.subtitle
                    (imageViewIcon as ImageView).setImageDrawable(icon)

                    (viewClickItem as View).setOnClickListener(
                        ViewClickListener(callbacks, viewHolder, item, 3)
                    )
                }
            }
        }
    }

    // =========================================================================
    // HELPERS
    // =========================================================================

    fun setItems(items: MutableList<Any>) {
        // Replaces the list reference and redraws every row. notifyDataSetChanged has no per-item
        // changes to animate, so all visible holders are rebound, and library sections rebuild all
        // their tiles. Later edits to the same list object change what the adapter reads but are
        // not drawn until another notify call.
        this.items = items
        notifyDataSetChanged()
    }
}
