/*
 * Creates the three view models, starts a preload coroutine tied to the activity's lifecycle, and
 * observes the dua, audio and book counts through ObserverAdapter and SplashStateObserver, which
 * set the step flags. scheduleRetry posts a delayed TaskRunnable on the main looper.
 * openMainScreen starts MainActivity and finishes this activity, so back does not return here.
 */
package com.quadetec.book.jinnatkabadsha.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.TaskRunnable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.splash.BackPressCallback
import app.splash.ObserverAdapter
import app.splash.SplashPreloader
import app.splash.SplashStateObserver
import com.quadetec.book.jinnatkabaadsha.R
import kotlinx.coroutines.launch
import viewmodels.AudioViewModel
import viewmodels.BookViewModel
import viewmodels.DuaViewModel

/**
 * Launcher screen: seeds the database on the first start and opens the main screen once the
 * notice, the 2 tracks and the 23 books are all stored.
 */
class SplashScreenActivity : AppCompatActivity() {

    lateinit var duaViewModel: DuaViewModel
    lateinit var audioViewModel: AudioViewModel
    lateinit var bookViewModel: BookViewModel

    // Set by SplashStateObserver when the dua, audio and book counts reach 1, 2 and 23.
    @JvmField var stepOneDone = false
    @JvmField var stepTwoDone = false
    @JvmField var stepThreeDone = false

    /**
     * The handler is bound to the main looper, so retries run on the UI thread, in turn with the
     * LiveData observers, and read the step flags without locking.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        duaViewModel = ViewModelProvider(this, factory).get(DuaViewModel::class.java)
        audioViewModel = ViewModelProvider(this, factory).get(AudioViewModel::class.java)
        bookViewModel = ViewModelProvider(this, factory).get(BookViewModel::class.java)

        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            SplashPreloader(duaViewModel.holder, audioViewModel.imageCache, bookViewModel.adapter, this@SplashScreenActivity).preload()
        }

        duaViewModel.count.observe(this, ObserverAdapter(2, SplashStateObserver(this, 0)))
        audioViewModel.count.observe(this, ObserverAdapter(3, SplashStateObserver(this, 1)))
        bookViewModel.count.observe(this, ObserverAdapter(4, SplashStateObserver(this, 2)))

        onBackPressedDispatcher.addCallback(this, BackPressCallback())

        scheduleRetry()
    }

    fun openMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    // Runs the step check (TaskRunnable's last branch) again after a short delay.
    fun scheduleRetry() {
        handler.postDelayed(TaskRunnable(20, this), RETRY_DELAY_MS)
    }

    override fun onDestroy() {
        // Removing every queued callback and message stops a pending retry from running after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /**
         * 200 ms between checks, so at most five checks a second.
         */
        const val RETRY_DELAY_MS = 200L
    }
}
