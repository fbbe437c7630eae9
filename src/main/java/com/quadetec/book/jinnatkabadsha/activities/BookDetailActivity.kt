/*
 * Shows the detail screen for one book chosen by an int intent extra, as rows in a RecyclerView,
 * and lets the user download, cancel, delete (with undo) or share its PDF. Download state is kept
 * in preferences under the book number: a stored DownloadManager id marks a job, and
 * isDownloadRunning checks that job's status and drops the id once it is no longer active. The
 * book record arrives later through a LiveData observer. Until then a placeholder BookRecord and a
 * "connecting" row are shown, and each record that arrives rebuilds the rows. Two DownloadManager
 * broadcast receivers live from onCreate to onDestroy.
 */
package com.quadetec.book.jinnatkabadsha.activities

import app.detail.adapter.ContentAdapter
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import listeners.DetailBackCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.splash.DismissDialogListener
import app.splash.DownloadsReceiver
import app.splash.ObserverAdapter
import app.splash.SnackbarCallback
import app.splash.ViewClickListener
import utils.TextFormats
import com.quadetec.book.jinnatkabaadsha.R
import databinding.AudioDetailBinding
import downloads.CoroutineLauncher
import app.task.dispatch.DownloadCompleteReceiver
import callback.MediaActionListener
import listeners.ActivityClickListener
import app.library.model.BookRecord
import app.library.model.Bookmark
import app.library.model.Notification
import app.library.model.SectionHeader
import storage.FileStorage
import com.google.android.material.snackbar.Snackbar
import utils.PreferenceUtils
import app.pipeline.AppRepository
import java.io.File

/**
 * Serves as the MediaActionListener for header taps, share and download-button actions, and is
 * passed to ContentAdapter both as context and as listener.
 */
class BookDetailActivity : AppCompatActivity(), MediaActionListener {
    companion object {
        /**
         * Fallback used when the launching intent has no "arg_book_id" extra.
         */
        const val DEFAULT_BOOK_ID = 0
    }

    private lateinit var binding: AudioDetailBinding
    private var adapter: ContentAdapter? = null
    private var bookId: Int = DEFAULT_BOOK_ID
    /**
     * Replaced with an empty BookRecord in onCreate, then with each record the repository emits.
     * Code that reads title or bookNumber before the first emission sees the placeholder's values.
     */
    lateinit var bookModel: BookRecord
    /**
     * Both receivers are built with the activity but only registered in onCreate. onDestroy
     * unregisters them, so each must be registered exactly once per instance.
     */
    private val downloadCompleteReceiver = DownloadCompleteReceiver(8, this)
    private val notificationClickReceiver = DownloadsReceiver(1)

    /**
     * Anchored to the coordinator in binding, so this can only be called after onCreate has
     * inflated it.
     */
    fun showSnackbar(text: String) {
        Snackbar.make(binding.coordinator, text, Snackbar.LENGTH_LONG).show()
    }

    override fun onMessageItemClick(view: View, item: SectionHeader) {
        val header = item.title
        showSnackbar(header)
    }

    override fun refreshDownloadButton(textDownload: TextView, imageDownload: ImageView) {
        updateDownloadButton(textDownload, imageDownload)
    }

    /**
     * Sharing needs no active download and an existing PDF at bookFilePath. On success it returns
     * early and skips the snackbar; the other two branches fall through to a message.
     */
    override fun onHandleShareAction(fabShare: View) {
        val message = if (isDownloadRunning()) {
            "Please wait, while book is downloading."
        } else {
            val prefix = bookModel.title
            val audioStatus = FileStorage.getMediaStatus(this, FileStorage.bookFilePath(this, prefix))
            if (audioStatus == "media_available") {
                val pdfPath = FileStorage.bookFilePath(this, prefix)
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "application/pdf"
                // getUriForFile throws IllegalArgumentException if the authority is not a declared
                // provider or the file lies outside its configured paths.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, packageName + ".fileprovider", File(pdfPath)))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Book: " + getString(R.string.app_name))
                intent.putExtra(Intent.EXTRA_TEXT, "$prefix.pdf")
                // Without this grant the app picked in the chooser could not read the content URI.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                startActivity(Intent.createChooser(intent, "Share a pdf file!"))
                return
            } else {
                "Please download this book first."
            }
        }
        showSnackbar(message)
    }

    /**
     * Picks one of three button states: cancel, delete or download. A running download takes
     * precedence over the file check, so an active job always shows cancel whatever is already on
     * disk.
     */
    fun updateDownloadButton(textDownload: TextView, imageDownload: ImageView) {
        val textBtn = if (isDownloadRunning()) {
            imageDownload.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_cancel_24))
            R.string.cancel
        } else {
            val mediaStatus: String = FileStorage.getMediaStatus(this, FileStorage.bookFilePath(this, bookModel.title))
            if (mediaStatus == "media_available") {
                imageDownload.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_baseline_delete_24)
                )
                R.string.delete
            } else {
                imageDownload.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_baseline_cloud_download_24))
                R.string.download
            }
        }

        textDownload.text = getString(textBtn)
    }

    /**
     * Follows the same three states as updateDownloadButton. Cancel removes the DownloadManager
     * job, forgets its stored id, resets the button and deletes the file at the book path. If the
     * file exists, the button resets at once and a snackbar is shown. Otherwise a download is
     * enqueued if the device is online.
     */
    override fun onDownloadButtonClick(view: View, textDownload: TextView, imageDownload: ImageView) {
        val downloadRunning = isDownloadRunning()

        if (downloadRunning) {
            if (isDownloadRunning()) {
                val downloadId = PreferenceUtils.getDownloadId(this, bookModel.bookNumber.toString())
                // Only a non-negative stored id is treated as a job to cancel; otherwise the tap
                // does nothing.
                if (downloadId > -1) {
                    CoroutineLauncher.downloadManager.remove(downloadId)
                    PreferenceUtils.removeDownloadId(this, bookModel.bookNumber.toString())
                    imageDownload.setImageDrawable(
                        ContextCompat.getDrawable(
                            this, R.drawable.ic_baseline_cloud_download_24))
                    textDownload.text = getString(R.string.download)
                    FileStorage.deleteFile(
                        FileStorage.bookFilePath(
                            this,
                            bookModel.title
                        )
                    )
                }
            } else {
                updateDownloadButton(textDownload, imageDownload)
            }
        } else {
            val mediaStatus = FileStorage.getMediaStatus(this, FileStorage.bookFilePath(this, bookModel.title))
            if (mediaStatus == "sd_card_not_available") {
                showAlertDialog("Error!", "SD card is not available.")
            } else if (mediaStatus == "media_available") {
                // No file is deleted in this method. The snackbar's dismiss callback and its Undo
                // listener get the same two views to act on.
                imageDownload.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_baseline_cloud_download_24))
                textDownload.text = getString(R.string.download)
                Snackbar.make(binding.coordinator, "Book removed!", Snackbar.LENGTH_LONG)
                    .addCallback(
                        SnackbarCallback(
                            this, textDownload, imageDownload, 1))
                    .setAction("Undo",
                        ViewClickListener(
                            this, textDownload, imageDownload, 1))
                    .show()
            } else {
                val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Null capabilities, for example when there is no active network, count as
                // offline, as does a network over any transport other than Wi-Fi or cellular.
                val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                // Online only over Wi-Fi or cellular
                val isNetworked = networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                if (isNetworked) {
                    val outputFile: String = FileStorage.bookFilePath(this, bookModel.title)
                    val fileName = "${bookModel.title}.pdf"
                    // The returned id is stored under the book number, the same key that
                    // isDownloadRunning and the cancel path read, so the refresh just below
                    // already shows cancel.
                    val downloadId = CoroutineLauncher.enqueueDownload(
                        fileName,
                        bookModel.url,
                        outputFile)
                    val tag = bookModel.bookNumber.toString()
                    // apply writes to disk in the background, but the preference's in-memory value
                    // changes at once, so the next line's status check sees the new id.
                    PreferenceUtils.getPreferences(this).edit().putLong(tag, downloadId).apply()
                    updateDownloadButton(textDownload, imageDownload)
                } else {
                    showSnackbar("No Internet Connection!")
                }
            }
        }
    }

    // From API 33 a receiver must say whether other apps may reach it; DownloadManager's broadcasts
    // come from the system, so both receivers of this screen are exported there.
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter): Intent? =
        if (Build.VERSION.SDK_INT >= 33) super.registerReceiver(receiver, filter, RECEIVER_EXPORTED)
        else super.registerReceiver(receiver, filter)

    /**
     * Order matters here. The binding is inflated before any view is touched. The shared download
     * manager is set before any status query could need it. bookId is read before the repository
     * lookup uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AudioDetailBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val toolbar: Toolbar = binding.toolbar
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recyclerView.setHasFixedSize(true)

        binding.fab.setImageDrawable(
            ContextCompat.getDrawable(
                this, R.drawable.ic_baseline_local_library_24))
        binding.fab.setOnClickListener( ActivityClickListener(8, this) )

        // Static field on CoroutineLauncher. Enqueue, status and remove calls all go through it,
        // so it is set before this screen can trigger any of them.
        CoroutineLauncher.downloadManager =
            getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        registerReceiver(
            downloadCompleteReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
        registerReceiver(
            notificationClickReceiver,
            IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED)
        )

        bookId = intent.getIntExtra("arg_book_id", DEFAULT_BOOK_ID)
        title = getString(R.string.app_name)
        toolbar.subtitle = getString(R.string.action_book_library)

        // Placeholder so that reads of bookModel before the first emission do not throw on an
        // uninitialized lateinit property.
        bookModel = BookRecord()
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ViewModelProvider(this, factory).get(AppRepository::class.java)
            .getAudioItemObs(bookId)
            .observe(this, ObserverAdapter(1) {
                // An emission that is not a BookRecord, null included, is ignored, leaving the
                // previous model and rows in place.
                bookModel = it as? BookRecord ?: return@ObserverAdapter Unit
                loadDetailItems(false)
            })

        onBackPressedDispatcher.addCallback(this, DetailBackCallback(this, 2))

        // LiveData does not deliver to an observer before the owner is started, so this
        // "connecting" list is always set up before the first real record replaces it.
        loadDetailItems(true)

        // A missing setting counts as "awake_no" and clears keep-screen-on.
        val bookAwakeSetting: String = PreferenceUtils.getScreenAwake(this) ?: "awake_no"
        if (bookAwakeSetting == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Sends the toolbar Up arrow through the back dispatcher, so the registered DetailBackCallback
     * handles it the same way as system back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Also cleans up: when a stored id's status is none of pending, paused or running (finished,
     * failed or unknown), the id is removed. Later calls then return false without querying
     * DownloadManager.
     */
    fun isDownloadRunning(): Boolean {
        var downloadRunning = false
        val downloadId = PreferenceUtils.getDownloadId(this, bookModel.bookNumber.toString())

        if (downloadId > -1) {
            when (CoroutineLauncher.getDownloadStatus(downloadId)) {
                "status_pending",
                "status_paused",
                "status_running" -> downloadRunning = true
            }
            if (!downloadRunning) {
                PreferenceUtils.removeDownloadId(this, bookModel.bookNumber.toString())
            }
        }

        return downloadRunning
    }

    /**
     * With isInitialize true the list is a single "connecting" header. Otherwise it holds a
     * bookmark row with the saved last page, then four info rows built from bookModel.
     */
    fun loadDetailItems(isInitialize: Boolean) {
        val items = mutableListOf<Any>()

        if (isInitialize) {
            items.add(SectionHeader("Connecting to server, please wait!"))
        } else {
            val bookNumber: Int = bookModel.bookNumber
            val lastPage = PreferenceUtils.bookIcon(bookNumber)
            items.add(Bookmark(bookNumber, lastPage, "type_book"))

            items.add(Notification(1, R.drawable.ic_baseline_person_24, "Author:",
                "Maulana Ilyas Attar Qadri"))

            items.add(Notification(2, R.drawable.ic_baseline_language_24, "Language:",
                bookModel.title))

            items.add(Notification(3, R.drawable.ic_baseline_local_library_24, "Max Pages:",
                bookModel.pageCount.toString()))

            items.add(Notification(4, R.drawable.ic_baseline_data_usage_24, "Size:",
                TextFormats.formatSize(bookModel.rating)))
        }

        if (items.isEmpty()) {
            items.add(SectionHeader("Syncing ..., please wait!"))
        }

        // The adapter and the vertical layout manager are created only once. Later calls pass the
        // new list to the same adapter instead of rebuilding the RecyclerView setup.
        if (adapter == null) {
            adapter = ContentAdapter(this, this, items)
            val linearLayout = binding.recyclerView.context.run {
                LinearLayoutManager(this).apply {
                    orientation = RecyclerView.VERTICAL
                }
            }
            binding.recyclerView.layoutManager = linearLayout
            binding.recyclerView.adapter = adapter
        } else {
            adapter!!.setItems(items)
        }
    }

    /**
     * Single-button modal alert, used here for the SD card error.
     */
    fun showAlertDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(
            "OK",
            DismissDialogListener(1)
        )

        val alert = builder.create()
        alert.show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Returning true without inflating anything leaves the options menu empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Pairs with the registrations in onCreate; unregistering a receiver that was never registered
     * throws IllegalArgumentException.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadCompleteReceiver)
        unregisterReceiver(notificationClickReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }
}
