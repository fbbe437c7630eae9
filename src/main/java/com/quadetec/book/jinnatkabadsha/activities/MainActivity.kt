/*
 * Runs the main screen: a drawer layout with a collapsing toolbar and a RecyclerView that lists
 * dua, audio and book sections fed by three view models. onCreate sets up the toolbar, drawer
 * toggle and LiveData observers. Each observer refills its own list and calls refreshItems, which
 * builds the section rows and either creates the ContentAdapter or passes it the new rows. The
 * activity also asks for notification permission on API 33 and later, applies a keep-screen-on
 * preference, and is the adapter's callback for opening detail screens.
 */
package com.quadetec.book.jinnatkabadsha.activities

import app.detail.adapter.ContentAdapter
import callback.LibraryActionListener as AdapterCallback
import app.library.model.AudioBookSection
import app.library.model.DuaSection
import app.library.model.LibrarySection
import app.library.model.SectionHeader
import app.library.model.AudioTrack2 as Audio
import app.library.model.BookRecord as Book
import app.library.model.Note as Dua
import app.splash.MainNavigationListener
import utils.PreferenceUtils
import viewmodels.AudioViewModel
import viewmodels.BookViewModel
import viewmodels.DuaViewModel
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quadetec.book.jinnatkabaadsha.R
import com.quadetec.book.jinnatkabaadsha.databinding.ActivityMainBinding
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MainActivity : AppCompatActivity(), AdapterCallback {

    /**
     * The observers clear and refill these same list objects rather than assigning new ones, and
     * refreshItems reads them to decide which sections to show.
     */
    lateinit var duaList: ArrayList<Dua>
    lateinit var audioList: ArrayList<Audio>
    lateinit var bookList: ArrayList<Book>
    lateinit var recyclerView: RecyclerView
    /**
     * Stays null until the first refreshItems call, and that null check decides whether the
     * adapter is created or updated.
     */
    var adapter: ContentAdapter? = null
    lateinit var duaViewModel: DuaViewModel
    lateinit var audioViewModel: AudioViewModel
    lateinit var bookViewModel: BookViewModel

    var drawerToggle: ActionBarDrawerToggle? = null
    lateinit var binding: ActivityMainBinding
    /**
     * Mirrors the "main_drawer_learned" preference, so the drawer opens by itself only while that
     * flag is unset.
     */
    var drawerLearned = false

    /**
     * Back closes an open drawer first. Otherwise finishAffinity also finishes the activities
     * below this one in the task, so back does not return to an earlier screen.
     */
    override fun onBackPressed() {
        if (binding.root.isDrawerOpen(binding.navigationView))
            binding.root.closeDrawers()
           else {
        super.onBackPressed()
        ActivityCompat.finishAffinity(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The toggle is assigned in onCreate, so the !! holds once creation has run; passing the
        // new configuration keeps its drawer indicator in step.
        drawerToggle!!.onConfigurationChanged(newConfig)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.mainInclude.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // The list view comes from the included layout by id rather than through the binding;
        // fixed size lets layout skip re-measuring the list when its items change.
        recyclerView = findViewById(R.id.includeRecyclerViewMain);
        recyclerView.setHasFixedSize(true)

        binding.mainInclude.collapsingToolbar.title = title

        Glide.with(this).load(R.drawable.header).into(binding.mainInclude.backdrop)

        drawerLearned = PreferenceUtils.getBoolean(this, "main_drawer_learned")
        drawerToggle = ActionBarDrawerToggle(this,
                binding.root, binding.mainInclude.toolbar, R.string.app_name, R.string.app_name)

        // As a drawer listener the toggle animates the home indicator while the drawer slides;
        // syncState matches the indicator to the drawer's current state.
        binding.root.addDrawerListener( drawerToggle!!)
        drawerToggle!!.syncState()

        duaList = arrayListOf()
        audioList = arrayListOf()
        bookList = arrayListOf()

        // The provider is scoped to this activity, so the same view models are returned after a
        // configuration change and the observers below attach to them again.
        duaViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(DuaViewModel::class.java)
        audioViewModel =  ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(AudioViewModel::class.java)
        bookViewModel =  ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(BookViewModel::class.java)

        // Each section list is refilled from its LiveData and the list is rebuilt
        val duaData = duaViewModel.data
        // These observers are bound to this activity's lifecycle, so nothing is delivered while it
        // is still in onCreate; each update rebuilds the rows with the progress header off.
        duaData.observe(this) { duas ->
            duaList.clear()
            duaList.addAll(duas)
            refreshItems(false)
        }
        val audioData = audioViewModel.data
        audioData.observe(this) { audios ->
            audioList.clear()
            audioList.addAll(audios)
            refreshItems(false)
        }
        val bookData = bookViewModel.data
        bookData.observe(this) { books ->
            bookList.clear()
            bookList.addAll(books)
            refreshItems(false)
        }

        // First launch only: the drawer is opened once and the flag is saved, so later launches
        // keep it closed.
        if (!drawerLearned) {
            binding.root.openDrawer(GravityCompat.START)
            drawerLearned = true
            PreferenceUtils.putBoolean(this, "main_drawer_learned", true)
        }


        val nav_Header = binding.navigationView.inflateHeaderView(R.layout.drawer_header)
        val txtDrawerHeader = nav_Header.findViewById<TextView>(R.id.textViewNavigationHeaderTitle)
        txtDrawerHeader.text = this.title
        // Each selection creates a new MainNavigationListener; returning true marks the item as
        // selected.
        binding.navigationView.setNavigationItemSelectedListener { menuItem ->
            MainNavigationListener(this).onItemSelected(menuItem)
            true
        }

        // Runs before any LiveData value can arrive, so the adapter is first created with only the
        // "Connecting to server" header.
        refreshItems(true)

        // On API 33 and later, a missing notification grant leads to the first rationale dialog
        // when the system advises one, or else straight to the permission request. An
        // IllegalStateException from this is ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        showNotificationRationale(true)
                    } else {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        } catch (_: IllegalStateException) {
        }
        // A missing preference counts as "awake_no"; only the exact value "awake_yes" keeps the
        // screen on, and any other value clears the flag.
        val awake = PreferenceUtils.getScreenAwake(this) ?: "awake_no"

        if (awake == "awake_yes") {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        else {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * When isProgressVisible is true the lists are ignored. Otherwise only non-empty lists get a
     * section: 3 duas, no audio and 2 books give [DuaSection, LibrarySection]. If no row results,
     * a single "Syncing" header is shown instead.
     */
    fun refreshItems(isProgressVisible: Boolean) {
        val itemList = arrayListOf<Any>()
        if (isProgressVisible) {
            itemList.add(SectionHeader("Connecting to server, please wait!"))
        } else {
            if (duaList.size > 0 ) itemList.add(DuaSection(duaList))
            if (audioList.size > 0 ) itemList.add(AudioBookSection(audioList))
            if (bookList.size > 0 ) itemList.add(LibrarySection(bookList))
        }
        if (itemList.isEmpty()) {
            itemList.add(SectionHeader("Syncing ..., please wait!"))
        }
        // The layout manager and adapter are set up only on the first call; later calls only pass
        // the new rows to the existing adapter.
        if (adapter == null) {
            adapter = ContentAdapter(this,this,itemList)
            val layoutManager = LinearLayoutManager(recyclerView.context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }
        else adapter!!.setItems(itemList)
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires. A denial shows the
     * second rationale dialog.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (!isGranted) showNotificationRationale(false)
    }

    /**
     * With isFirst true, the first message is shown and "Settings" asks for the permission again.
     * With false, the second message is shown and "Settings" opens the system notification
     * settings for this package. Cancel only closes the dialog.
     */
    fun showNotificationRationale(isFirst: Boolean) {
        val msg_1 = getString(R.string.notification_request_one)
        val msg_2 = getString(R.string.notification_request_two)
        val msg = if(isFirst) msg_1 else msg_2
        MaterialAlertDialogBuilder(this)
            .setTitle("Notification Permission!")
            .setMessage(msg)
            .setPositiveButton("Settings") { _, _ ->
                if (isFirst) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    )
                }
            }
            .setNegativeButton("Cancel", null)
            .create()
            .show()
    }

    /** A tapped audio icon opens the audio screen for that track's row. */
    override fun onAudioItemClick(view: View, audio: Audio) {
        // Only the track id is passed, under "arg_media_id"; the tapped view is not used.
        startActivity(Intent(this, AudioDetailActivity::class.java).putExtra("arg_media_id", audio.id))
    }

    /** A tapped book cover opens the book screen for that book's row. */
    override fun onBookItemClick(view: View, book: Book) {
        // Only the book id is passed, under "arg_book_id"; the tapped view is not used.
        startActivity(Intent(this, BookDetailActivity::class.java).putExtra("arg_book_id", book.id))
    }

    /**
     * Returns true without inflating any menu, so the toolbar shows no option items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var b = false

        // The toolbar's home button opens the drawer and consumes the event; every other item goes
        // to the default handling.
        if (item.itemId == android.R.id.home) {
            binding.root.openDrawer(GravityCompat.START)
            b = true
        } else {
            b = super.onOptionsItemSelected(item)
        }

        return b
    }
    /**
     * Syncing again after restoration makes the indicator match a drawer state that was restored
     * from saved state.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        drawerToggle!!.syncState()
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
