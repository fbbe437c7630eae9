/*
 * Opens the chosen book's PDF from app storage with PdfRenderer, draws one page at a time into an
 * ImageView, and saves the page shown back to the book's record. The record arrives through an
 * observed BookViewModel stream, and the first non-null record triggers openBook, which sets up
 * the renderer. After that, showPage is the single path that changes currentPage. onPause writes
 * currentPage into the record, and onDestroy closes the renderer.
 */
package com.quadetec.book.jinnatkabadsha.activities

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.library.model.BookRecord
import app.splash.FinishDialogListener
import com.quadetec.book.jinnatkabaadsha.R
import storage.FileStorage
import viewmodels.BookViewModel
import java.io.File
import java.io.IOException

/**
 * The in-app reader: shows the downloaded PDF of the book "arg_book_id" page by page, starting at
 * the page last left, and keeps the page it is left on in the database.
 */
class CustomReaderActivity : AppCompatActivity() {
    companion object {
        const val INITIAL_PAGE = 0
    }

    private lateinit var bookViewModel: BookViewModel
    private var book: BookRecord? = null
    private var renderer: PdfRenderer? = null
    /**
     * This is the zero-based index of the page on screen; only showPage changes it, and only after
     * the page has rendered.
     */
    private var currentPage = INITIAL_PAGE
    private lateinit var imageViewPage: ImageView
    private lateinit var textViewPage: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_reader)
        setSupportActionBar(findViewById(R.id.toolbarReader))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        imageViewPage = findViewById(R.id.imageViewPage)
        textViewPage = findViewById(R.id.textViewPage)
        // Taps past either end do nothing, because showPage rejects indexes outside the document.
        findViewById<Button>(R.id.buttonPrevious).setOnClickListener { showPage(currentPage - 1) }
        findViewById<Button>(R.id.buttonNext).setOnClickListener { showPage(currentPage + 1) }

        // Leaving the book (back or up) asks first.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = showFinishDialog("Close this book?", true)
        })

        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        bookViewModel = ViewModelProvider(this, factory).get(BookViewModel::class.java)
        bookViewModel.getAudioItemObs(intent.getIntExtra("arg_book_id", 0)).observe(this) { record ->
            // Later emissions (the saved page) do not reopen the book.
            if (record != null && book == null) openBook(record)
        }
    }

    private fun openBook(record: BookRecord) {
        book = record
        supportActionBar?.title = record.title
        // A missing file, or one PdfRenderer cannot parse, lands in the catch. The dialog then has
        // no Stay choice, and renderer stays null, so paging and page saving do nothing.
        val pdf = try {
            val file = File(FileStorage.bookFilePath(this, record.title))
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
        } catch (e: IOException) {
            showFinishDialog("File format error, file can't be opened.", false)
            return
        }
        renderer = pdf
        // A saved page outside the document, such as 12 for a 10-page file, falls back to the
        // first page.
        showPage(if (record.lastPage in 0 until pdf.pageCount) record.lastPage else INITIAL_PAGE)
    }

    private fun showPage(index: Int) {
        val pdf = renderer ?: return
        if (index !in 0 until pdf.pageCount) return
        // use closes the page even if rendering throws. PdfRenderer allows only one open page at a
        // time, so it must be closed before the next showPage.
        pdf.openPage(index).use { page ->
            val density = resources.displayMetrics.density
            // Page size is in points scaled by screen density, so a 612 by 792 page at density 2.0
            // becomes a 1224 by 1584 bitmap.
            val bitmap = Bitmap.createBitmap(
                (page.width * density).toInt(), (page.height * density).toInt(), Bitmap.Config.ARGB_8888)
            // Pages are drawn on a transparent bitmap, so paper white goes first.
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            imageViewPage.setImageBitmap(bitmap)
        }
        currentPage = index
        // The counter is shown one-based, so index 2 of a 10-page file reads "3 / 10".
        textViewPage.text = "${index + 1} / ${pdf.pageCount}"
    }

    private fun showFinishDialog(message: String, canStay: Boolean) {
        val builder = AlertDialog.Builder(this)
            .setTitle(book?.title ?: getString(R.string.app_name))
            .setMessage(message)
            .setCancelable(canStay)
            .setPositiveButton("Close", FinishDialogListener(this))
        if (canStay) builder.setNegativeButton("Stay", null)
        builder.show()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routing through the dispatcher makes the up arrow show the same confirm dialog as back.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onPause() {
        super.onPause()
        // The page left on becomes the book's last page, where the next opening starts.
        val record = book
        // If opening failed, renderer is null, so the stored page is left as it was.
        if (renderer != null && record != null) {
            record.lastPage = currentPage
            bookViewModel.updateBook(record)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        renderer?.close()
    }
}
