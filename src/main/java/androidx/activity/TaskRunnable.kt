/*
 * Runs one of many unrelated jobs from a single Runnable: run() branches on the integer m and
 * casts the object n to the type that branch expects, so a pairing of m and n that does not match
 * fails with ClassCastException at run time. The jobs range from activity work, such as recreating
 * an activity, showing the soft keyboard and refreshing views, to delegating to another worker,
 * releasing media resources and starting audio playback through a bound player service. The
 * runnable holds no state besides m and n, so one instance can be posted more than once, and each
 * run repeats the same branch. The counter branch is the only one that goes through the private
 * helper, decrementPending().
 */
package androidx.activity

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.HandlerThread
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.widget.j_2
import androidx.lifecycle.ProcessLifecycleState
import androidx.lifecycle.Lifecycle
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.android.material.sidesheet.SideSheetBehavior
import com.quadetec.book.jinnatkabaadsha.R
import com.quadetec.book.jinnatkabadsha.activities.AudioDetailActivity
import com.quadetec.book.jinnatkabadsha.activities.SplashScreenActivity
import com.quadetec.book.jinnatkabadsha.services.PlayerService
import com.quadetec.book.jinnatkabadsha.services.PlayerDescriptionAdapter

import analytics.AnalyticsDispatcher
import analytics.EventAction

import app.audio.PlatformHelper
import app.audio.PlayerListener
import app.audio.ServiceHolder

import callback.Action

import compat.LifecycleCallbacks
import compat.RecreateReflection
import androidx.core.content.ContextCompat

import completion.TaskCounter

import constraints.ConstraintChecker

import database.TableChangeTracker

import drm.DrmCallback
import drm.SessionReference

import futures.SettableFailure



import manager.WorkManagerHandle

import base.BaseMediaActivity

import overlay.AttachRequest

import player.AudioPlayer
import player.AudioPlayerBuilder
import player.MediaEntryBuilder
import player.RendererHolder

import runners.ListenerRunnable

import sheet.SettleTracker

import app.events.ImageCacheAdapter

import storage.FileStorage

import text.StringHelper

import textfield.ClearIconDelegate
import textfield.DropdownIconDelegate

import ui.ControllerView
import ui.NotificationController
import ui.PlaybackControlView

import util.Checks

import video.SurfaceHolderView

import views.RefreshView

import work.FailureResult
import work.RetryResult
import work.WorkLogger
import work.WorkerCreator

import worker.WorkerState

import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs one of several small tasks, chosen by [m], against the object [n].
 */
class TaskRunnable(
    @JvmField val m: Int,
    @JvmField val n: Any?
) : Runnable {

    /**
     * Counts one finished task on the TaskCounter in n, under its lock, and does nothing once the
     * counter is cancelled. Example: remaining 1 drops to 0 and complete() is called. A further
     * call drops it from 0 to -1, which stores an IllegalStateException in error instead of
     * completing a second time.
     */
    private fun decrementPending() {
        val counter = n as TaskCounter
        synchronized(counter.lock) {
            if (!counter.cancelled) {
                counter.remaining -= 1L
                val remaining = counter.remaining
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        val e = IllegalStateException()
                        // Taking counter.lock again while already holding it works because JVM
                        // monitors are reentrant.
                        synchronized(counter.lock) {
                            counter.error = e
                        }
                    } else {
                        counter.complete()
                    }
                }
            }
        }
    }

    /**
     * Most branches cast n as their first step, so a wrong type for the given m throws before any
     * of that branch's work is done.
     */
    override fun run() {
        when (m) {
            0 -> {
                (n as Activity).invalidateOptionsMenu()
            }
            1 -> {
                (n as FullyDrawnExecutor).let {
                    // Runs the held runnable and then clears n, so a later run of this branch
                    // finds null and does nothing.
                    it.n?.run()
                    it.n = null
                }
            }
            2 -> {
                BackPressOwner.a(n as BackPressOwner)
            }
            3 -> {
                (n as FullyDrawnReporter).let {
                    // Under lock f, a is cleared in every case, while e is performed as an Action
                    // and a() is called only when c is zero and b is false.
                    synchronized(it.f) {
                        it.a = false
                        if (it.c == 0 && !it.b) {
                            (it.e as Action).perform()
                            it.a()
                        }
                    }
                }
            }
            4 -> {
                (n as Activity).let {
                    // A finishing activity is left alone, and no recreate is attempted on it.
                    if (!it.isFinishing) {
                        val i = Build.VERSION.SDK_INT
                        var j = false
                        // From API 28 the platform recreate() is used directly. Older levels go
                        // through the reflective path below and fall back to recreate() whenever
                        // that path does not set j.
                        if (i >= 28) {
                            it.recreate()
                        } else {
                            try {
                                // b marks API 26 and 27, the only levels where the relaunch method
                                // is invoked by reflection. Below 26 the reflective setup still
                                // runs, but the activity itself is recreated with recreate()
                                // inside it.
                                val b =
                                    if (i == 26 || i == 27) true
                                    else false
                                val method = RecreateReflection.relaunchMethod
                                // When b is set and relaunchMethod is null, the whole path is
                                // skipped and j stays false, which leads to the plain recreate()
                                // further down.
                                if (!b || method != null) {
                                    // At least one stop method must be present, and both the token
                                    // and the main-thread field must read non-null from the
                                    // activity. Any miss leaves j false.
                                    if (RecreateReflection.stopMethodTwoArgs != null || RecreateReflection.stopMethodThreeArgs != null) {
                                        val obj: Any? = RecreateReflection.tokenField.get(it)
                                        if (obj != null) {
                                            val obj2: Any? =
                                                RecreateReflection.mainThreadField.get(it)
                                            if (obj2 != null) {
                                                val application = it.application
                                                // The callbacks are registered, and the first j_2,
                                                // built from them and the token with mode 1, is
                                                // posted to the main handler before the relaunch is
                                                // started.
                                                val callBacks = LifecycleCallbacks(it)
                                                application.registerActivityLifecycleCallbacks(callBacks)
                                                val handler = RecreateReflection.mainHandler
                                                handler.post(j_2(callBacks, obj, 1, 0))

                                                try {
                                                    if (!b) {
                                                        it.recreate()
                                                    } else {
                                                        // The reflective relaunch takes nine arguments: the
                                                        // token first, zero in slot 3, false in slots 4, 7
                                                        // and 8, and null everywhere else.
                                                        val objArr = arrayOfNulls<Any>(9)
                                                        objArr[0] = obj
                                                        objArr[1] = null
                                                        objArr[2] = null
                                                        objArr[3] = 0
                                                        objArr[4] = java.lang.Boolean.FALSE
                                                        objArr[5] = null
                                                        objArr[6] = null
                                                        objArr[7] = java.lang.Boolean.FALSE
                                                        objArr[8] = java.lang.Boolean.FALSE
                                                        method.invoke(obj2, *objArr)
                                                    }
                                                    // j is set only when the recreate or relaunch call
                                                    // returns without throwing.
                                                    j = true
                                                } finally {
                                                    // Because this runs in finally, the second j_2,
                                                    // built from the application and the callbacks with
                                                    // mode 2, is posted whether or not the relaunch
                                                    // threw.
                                                    handler.post(j_2(application, callBacks, 2, 0))
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (th: Throwable) {
                                j = false
                            }
                            // Reached with j false after a caught throwable or any missing
                            // reflective piece, and the activity is then recreated the ordinary
                            // way. Example: on API 27 with relaunchMethod null, the checks are
                            // skipped and this recreate() runs.
                            if (!j) {
                                it.recreate()
                            }
                        }
                    }
                }
            }
            5 -> {
                (n as View).let {
                    // Asks the input method service to show the keyboard for view n, passing flags
                    // 0.
                    val inputManager = it.context.getSystemService("input_method") as InputMethodManager
                    inputManager.showSoftInput(it, 0)
                }
            }
            6 -> {
                (n as ProcessLifecycleState).run {
                    // ON_PAUSE is dispatched when n is zero, and o is set first. ON_STOP follows
                    // only when m is also zero and o is set, whether o was set in this run or an
                    // earlier one, so stop is sent only after a pause has been recorded.
                    if (n == 0) {
                        o = true
                        r.Z(Lifecycle.Event.ON_PAUSE)
                    }
                    if (m == 0 && o) {
                        r.Z(Lifecycle.Event.ON_STOP)
                        p = true
                    }
                }
            }
            7 -> {
                (n as TableChangeTracker).run {
                    // Resets tracking while holding trackerLock and, nested inside it, the lock of
                    // the table object. Every trigger state becomes false and needsSync is set, so
                    // the next sync treats all tables as changed.
                    synchronized(trackerLock) {
                        initialized = false
                        val tables = observedTables
                        synchronized(tables) {
                            Arrays.fill(tables.triggerStates, false)
                            tables.needsSync = true
                        }
                        // The cleanup statement is closed if one is present, while the field keeps
                        // its value.
                        cleanupStatement?.close()
                    }
                }
            }
            8 -> {
                (n as CoroutineWorker).run {
                    // q is cancelled only when the future r already holds a SettableFailure.
                    if (r.value is SettableFailure) {
                        Checks.cancelJob(q)
                    }
                }
            }
            9 -> {
                (n as ConstraintTrackingWorker).run {
                    // All delegation is skipped when t already holds a SettableFailure.
                    if (t.value !is SettableFailure) {
                        // The delegate class name is read from the input data under this key, and
                        // a value that is not a String is treated the same as a missing one.
                        val argument = n.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                        var str: String? = null
                        if (argument is String) {
                            str = argument
                        }
                        val logger = WorkLogger.get()
                        // A missing or empty name logs an error and falls through to the failure
                        // result at the end of the branch.
                        if (str == null || str.isEmpty()) {
                            logger.error(WorkerState.TAG, "No worker to delegate to.")
                        } else {
                            // A null delegate, like a missing work spec, also ends in the failure
                            // result below.
                            u = WorkerCreator.createWorker(m, str, q)
                            if (u == null) {
                                logger.debug(WorkerState.TAG, "No worker to delegate to.")
                            } else {
                                val workManager = WorkManagerHandle.getInstance(m)
                                val workSpecDao = workManager.workDatabase.workSpecDao()
                                val workSpec = workSpecDao.getWorkSpec(n.a.toString())
                                if (workSpec != null) {
                                    // The constraint checker is given only this work spec, and
                                    // allMet is asked about the same id.
                                    val checker = ConstraintChecker(workManager.trackers, this)
                                    checker.replace(listOf(workSpec))
                                    if (checker.allMet(n.a.toString())) {
                                        logger.debug(WorkerState.TAG, "Constraints met for delegate $str")
                                        try {
                                            // On success a listener is added to the delegate's
                                            // future and runs on executor n.c. run then returns
                                            // without setting t here.
                                            val startFuture = u!!.startWork()
                                            startFuture.addListener(ListenerRunnable(this, startFuture, 8), n.c)
                                            return
                                        } catch (e: Throwable) {
                                            val tag = WorkerState.TAG
                                            val message = StringHelper.concat(
                                                "Delegated worker ", str,
                                                " threw exception in startWork."
                                            )
                                            // The exception is passed to Log.d only when the
                                            // logger level is 3 or lower.
                                            if (logger.level <= 3) {
                                                Log.d(tag, message, e)
                                            }
                                            // Under lock r, flag s decides between retry and
                                            // failure after the delegate's start threw.
                                            synchronized(r) {
                                                if (s) {
                                                    logger.debug(tag, "Constraints were unmet, Retrying.")
                                                    t.set(RetryResult())
                                                } else {
                                                    t.set(FailureResult())
                                                }
                                            }
                                            return
                                        }
                                    }
                                    // Reached when the constraints are not all met, and the work
                                    // is then retried rather than failed.
                                    logger.debug(WorkerState.TAG, "Constraints not met for delegate $str. Requesting retry.")
                                    t.set(RetryResult())
                                    return
                                }
                            }
                        }
                        // Reached for a missing or empty name, a null delegate or a missing work
                        // spec.
                        t.set(FailureResult())
                    }
                }
            }
            10 -> {
                StringHelper.verify(n)
                throw NullPointerException()
            }
            11 -> {
                (n as AnalyticsDispatcher).run {
                    // The event and its action share one timestamp, and the event is sent before
                    // listeners.release() is called.
                    val eventTime = currentEventTime()
                    sendEvent(eventTime, 1028, EventAction(eventTime, 3))
                    listeners.release()
                }
            }
            12 -> {
                (n as SessionReference).run {
                    // The released flag makes this idempotent. The session is released, and the
                    // reference is removed from its manager, only on the first run.
                    if (!released) {
                        session?.release(dispatcher)
                        manager.references.remove(this)
                        released = true
                    }
                }
            }
            13 -> {
                (n as DrmCallback).onResult(null)
            }
            14 -> {
                decrementPending()
            }
            15 -> {
                (n as HandlerThread).quit()
            }
            16 -> {
                (n as RefreshView).refresh()
            }
            17 -> {
                (n as ControllerView).updateVisibility(false)
            }
            18 -> {
                (n as PlaybackControlView).refreshAll()
            }
            19 -> {
                (n as SurfaceHolderView).run {
                    // Video output is cleared on every listener's player only when a surface
                    // exists. Iterating a CopyOnWriteArrayList walks a snapshot, so listeners
                    // added or removed during the loop do not disturb it.
                    val currentSurface = surface
                    if (currentSurface != null) {
                        (listeners as CopyOnWriteArrayList<RendererHolder>).forEach {
                            it.player.setVideoOutput(null)
                        }
                    }
                    // Both are released and then set to null, so a repeated run finds nothing left
                    // to release.
                    surfaceTexture?.release()
                    currentSurface?.release()
                    surfaceTexture = null
                    surface = null
                }
            }
            21 -> {
                (n as AttachRequest).run {
                    // Copying handler to a local makes the null check and the attach call use the
                    // same value, even if the field changes in between.
                    val attachHandler = handler
                    if (attachHandler != null) {
                        attachHandler.attach(target, anchor, true)
                    }
                }
            }
            22 -> {
                (n as SettleTracker).run {
                    // Cleared at the start of every step, before deciding whether another step is
                    // needed.
                    settlingPosted = false
                    val sheetBehavior = behavior as SideSheetBehavior<*>
                    val dragHelper = sheetBehavior.u
                    // While the drag helper still reports settling, another step is requested
                    // toward targetState. Otherwise y is called with targetState, but only when t
                    // is 2.
                    if (dragHelper != null && dragHelper.settle()) {
                        continueSettling(targetState)
                    } else if (sheetBehavior.t == 2) {
                        sheetBehavior.y(targetState)
                    }
                }
            }
            23 -> {
                (n as ClearIconDelegate).animateIcon(true)
            }
            24 -> {
                (n as DropdownIconDelegate).run {
                    // The icon state and popupShowing are both taken from the popup's visibility
                    // at this moment, so the two agree.
                    val isPopupShowing = autoCompleteView.isPopupShowing
                    setIconChecked(isPopupShowing)
                    popupShowing = isPopupShowing
                }
            }
            25 -> {
                (n as AudioDetailActivity).run {
                    val sdkInt = Build.VERSION.SDK_INT
                    // checkSelfPermission returns 0 for a granted permission. This branch
                    // therefore runs below API 33, or when POST_NOTIFICATIONS is granted;
                    // otherwise the request branch at the end runs.
                    if (!(sdkInt >= 33 && ContextCompat.checkSelfPermission(
                            this,
                            "android.permission.POST_NOTIFICATIONS"
                        ) != 0)
                    ) {
                        when {
                            // A buffering or downloading state shows a wait message and starts
                            // nothing, and buffering is checked first.
                            isBuffering -> showMessage("Connecting to server, please wait....")
                            isDownloading() -> showMessage("Downloading, please wait....")
                            else -> {
                                val fileName = track.title
                                var canProceed = false
                                // A locally stored file replaces the url with its path and skips
                                // the network check.
                                if (FileStorage.getMediaStatus(this, FileStorage.audioFilePath(this, fileName)) == "media_available") {
                                    val localPath = FileStorage.audioFilePath(this, fileName)
                                    track.url = localPath
                                    canProceed = true
                                } else {
                                    // Without a local file, playback needs an active network that
                                    // reports transport 1 or 0. Null capabilities, as with no
                                    // active network, show the no-connection message.
                                    val connectivityManager = getSystemService("connectivity") as ConnectivityManager
                                    val networkCapabilities: NetworkCapabilities? =
                                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                                    if (!(networkCapabilities != null && (networkCapabilities.hasTransport(
                                            1
                                        ) || networkCapabilities.hasTransport(0)))
                                    ) {
                                        showMessage("No Internet Connection!")
                                    } else {
                                        canProceed = true
                                    }
                                }
                                if (canProceed) {
                                    // When the service is running and playback is not complete, a
                                    // tap on the track already loaded only toggles pause or
                                    // resume. Example: a null playbackState gives currentId 0, so
                                    // a track with id 5 goes on to start playback.
                                    val runningService = playerService
                                    if (runningService != null && runningService.isRunning &&
                                        BaseMediaActivity.playbackState?.state != "state_complete"
                                    ) {
                                        val currentId = BaseMediaActivity.playbackState?.audio?.id ?: 0
                                        if (currentId == track.id) {
                                            // Same track: toggle between pause and resume.
                                            val isPlaying = playerService?.player?.isPlaying() ?: false
                                            if (isPlaying) {
                                                val service = playerService
                                                // Each path reads playerService again and rechecks
                                                // isPlaying before changing playWhenReady, and it
                                                // returns without building a new player.
                                                val canPause = service != null && service.player?.isPlaying() == true
                                                if (canPause) {
                                                    val service3 = playerService!!
                                                    val current = service3.player
                                                    if (current != null && current.isPlaying()) {
                                                        service3.player!!.setPlayWhenReady(false)
                                                    }
                                                }
                                                return
                                            }
                                            val service = playerService
                                            val canResume = service != null && service.player?.isPlaying() != true
                                            if (canResume) {
                                                val service3 = playerService!!
                                                val current = service3.player
                                                if (current != null && !current.isPlaying()) {
                                                    service3.player!!.setPlayWhenReady(true)
                                                }
                                            }
                                            return
                                        }
                                    }
                                    // started stays null only when playerService is null. It is
                                    // set even when setup returns early, so the error toast
                                    // appears only when no service is bound.
                                    val selectedAudio = track
                                    val boundService = playerService
                                    var started: Unit? = null
                                    if (boundService != null) {
                                        run setup@{
                                            // A stopped service is started, in the foreground from
                                            // API 26, after the selected audio is stored, and
                                            // setup then goes on to build the player.
                                            if (!boundService.isRunning) {
                                                BaseMediaActivity.playbackState!!.audio = selectedAudio
                                                val intent = Intent(
                                                    this,
                                                    PlayerService::class.java
                                                )
                                                intent.action = "foreground"
                                                if (sdkInt >= 26) {
                                                    ContextCompat.startForegroundService(this, intent)
                                                } else {
                                                    startService(intent)
                                                }
                                            } else {
                                                val currentAudio = BaseMediaActivity.playbackState!!.audio
                                                // When the running service already holds this audio
                                                // and playback is not complete, setup returns early
                                                // and keeps the current player.
                                                if (currentAudio != null && currentAudio.id == selectedAudio.id) {
                                                    if (BaseMediaActivity.playbackState!!.state != "state_complete") {
                                                        return@setup
                                                    }
                                                }
                                                BaseMediaActivity.playbackState!!.audio = selectedAudio
                                            }
                                            val service = playerService!!
                                            // This track is read back from playbackState. A null
                                            // value shows the invalid-audio toast and builds
                                            // nothing.
                                            val track = BaseMediaActivity.playbackState!!.audio
                                            if (track == null) {
                                                Toast.makeText(service, "Invalid audio!", 1).show()
                                            } else {
                                                service.mAudioModel = track
                                                service.stateSink?.postState("state_buffering")
                                                // From API 26 the notification channel is created
                                                // before the notification controller that uses its
                                                // id.
                                                if (sdkInt >= 26) {
                                                    PlatformHelper.noOp()
                                                    val channel =
                                                        PlatformHelper.createChannel(
                                                            PlayerService.CHANNEL_ID,
                                                            PlayerService.CHANNEL_NAME
                                                        )
                                                    PlatformHelper.enableLights(channel)
                                                    PlatformHelper.setLightColor(channel)
                                                    PlatformHelper.enableVibration(channel)
                                                    PlatformHelper.hideBadge(channel)
                                                    channel.description = service.getString(R.string.app_name)
                                                    PlatformHelper.showOnLockscreen(channel)
                                                    service.getSystemService(NotificationManager::class.java)!!
                                                        .createNotificationChannel(channel)
                                                }
                                                service.packageName
                                                try {
                                                    val packageName = service.packageName
                                                    val versionName = service.packageManager.getPackageInfo(packageName, 0).versionName
                                                } catch (unused: PackageManager.NameNotFoundException) {
                                                }
                                                val release = Build.VERSION.RELEASE
                                                ImageCacheAdapter(16)
                                                service.applicationContext
                                                val channelId = PlayerService.CHANNEL_ID
                                                val descriptionAdapter = PlayerDescriptionAdapter(1, service)
                                                val notificationListener = ServiceHolder(service)
                                                val controller = NotificationController(
                                                    service, channelId, 313, descriptionAdapter, notificationListener,
                                                    R.drawable.ic_baseline_audiotrack_24,
                                                    R.drawable.exo_notification_play,
                                                    R.drawable.exo_notification_pause,
                                                    R.drawable.exo_notification_stop,
                                                    R.drawable.exo_notification_rewind,
                                                    R.drawable.exo_notification_fastforward,
                                                    R.drawable.exo_notification_previous,
                                                    R.drawable.exo_notification_next,
                                                )
                                                service.notificationManager = controller
                                                // A change to colorized or color sends message 0
                                                // only when the notification has started and no
                                                // message 0 is already queued, so several changes
                                                // end in one update.
                                                if (!controller.colorized) {
                                                    controller.colorized = true
                                                    if (controller.notificationStarted) {
                                                        val handler = controller.handler
                                                        if (!handler.hasMessages(0)) {
                                                            handler.sendEmptyMessage(0)
                                                        }
                                                    }
                                                }
                                                val colorController = service.notificationManager!!
                                                if (colorController.color != ContextCompat.getColor(service, R.color.primaryDarkColor)) {
                                                    colorController.color = ContextCompat.getColor(service, R.color.primaryDarkColor)
                                                    if (colorController.notificationStarted) {
                                                        val handler = colorController.handler
                                                        if (!handler.hasMessages(0)) {
                                                            handler.sendEmptyMessage(0)
                                                        }
                                                    }
                                                }
                                                val oldPlayer = service.player
                                                // An old player, playing, paused or ended, is
                                                // released before it is replaced.
                                                if (oldPlayer != null) {
                                                    service.releasePlayer()
                                                }
                                                // The url may be the local file path stored earlier
                                                // instead of a network address.
                                                val uri = Uri.parse(service.mAudioModel.url)
                                                val entryBuilder = MediaEntryBuilder()
                                                entryBuilder.uri = uri
                                                val mediaItem = entryBuilder.build()
                                                val playerBuilder = AudioPlayerBuilder(service)
                                                // The builder can be used once. check throws
                                                // IllegalStateException if it is already built, and
                                                // built is set before the player is constructed.
                                                check(!playerBuilder.built)
                                                playerBuilder.built = true
                                                val newPlayer = AudioPlayer(playerBuilder)
                                                // playWhenReady is set before prepare(), so playback
                                                // begins as soon as the single media item is ready.
                                                // The player is stored on the service before its
                                                // listener is added.
                                                newPlayer.setPlayWhenReady(true)
                                                newPlayer.setMediaItems(listOf(mediaItem))
                                                newPlayer.prepare()
                                                service.player = newPlayer
                                                newPlayer.addListener(PlayerListener(service))
                                                service.notificationManager?.let {
                                                    val handler = it.handler
                                                    // Fast-forward and rewind are turned off, each
                                                    // through the same queued message-0 update, before
                                                    // the controller and stateSink receive the new
                                                    // player.
                                                    if (it.fastForwardEnabled) {
                                                        it.fastForwardEnabled = false
                                                        if (it.notificationStarted && !handler.hasMessages(0)) {
                                                            handler.sendEmptyMessage(0)
                                                        }
                                                    }
                                                    if (it.rewindEnabled) {
                                                        it.rewindEnabled = false
                                                        if (it.notificationStarted && !handler.hasMessages(0)) {
                                                            handler.sendEmptyMessage(0)
                                                        }
                                                    }
                                                    it.setPlayer(service.player)
                                                    service.stateSink?.setPlayer(service.player)
                                                }
                                            }
                                        }
                                        started = Unit
                                    }
                                    if (started == null) {
                                        Toast.makeText(this, "Error! Failed to play. Please restart the app.", 1).show()
                                    }
                                }
                            }
                        }
                    } else if (sdkInt >= 33) {
                        try {
                            // When a rationale should be shown, the dialog is opened with true;
                            // otherwise the system request is launched. An IllegalStateException
                            // from either call is ignored, and the permission is left unrequested.
                            if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                                showPermissionDialog(true)
                            } else {
                                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                            }
                        } catch (unused: IllegalStateException) {
                        }
                    }
                }
            }
            else -> {
                (n as SplashScreenActivity).run {
                    // All three steps must be done before the main screen opens, and a step still
                    // missing schedules another check instead. This branch is reached by every m
                    // not listed above, including 20.
                    if (stepOneDone && stepTwoDone && stepThreeDone) {
                        openMainScreen()
                    } else {
                        scheduleRetry()
                    }
                }
                return
            }
        }
    }
}
