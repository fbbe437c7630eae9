/*
 * Packs many unrelated deferred actions into one Runnable that carries a kind code, a target and a
 * payload. run() switches on kind, casts target and payload to the types that branch expects and
 * performs one action: chaining a serial executor, delivering a typeface, scheduling profile
 * installation, notifying table observers, linking or cancelling futures, applying player playback
 * updates, sending analytics events, releasing an audio track, swapping a video surface, animating
 * a view or handling a main menu item. The kind and both objects are fixed at construction, so the
 * same instance always repeats the same action.
 */
package app.task.dispatch

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.widget.TextView

import androidx.activity.TaskRunnable
import androidx.appcompat.app.AlertDialog
import com.quadetec.book.jinnatkabaadsha.databinding.MainContentBinding
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.bumptech.glide.TypefaceReceiver
import com.quadetec.book.jinnatkabaadsha.R
import com.quadetec.book.jinnatkabadsha.activities.AudioDetailActivity
import com.quadetec.book.jinnatkabadsha.activities.MainActivity
import com.quadetec.book.jinnatkabadsha.activities.WebPageActivity

import analytics.AnalyticsCollector
import analytics.ErrorEventRunnable
import analytics.StringEventRunnable
import audio.AudioTrackReleaser
import callbacks.ResultCallback
import checks.CoroutineLauncher
import controllers.ListenerInvoker
import app.splash.DismissDialogListener
import drm.MediaSourceCaller
import events.ListenerEvent
import extractor.PlaceholderTimeline
import extractor.Timeline
import futures.SettableFailure
import futures.SettableFuture
import app.events.AudioListenerAdapter
import listenable.ListenableFuture
import loader.UriLoader
import app.library.model.BookInfo
import player.ExoPlaybackException
import player.Format
import player.MediaSourceHolderSnapshot
import player.MessageRunnable
import player.PlaybackInfoUpdate
import player.PlayerImpl
import player.PlayerMessage
import player.PlaylistTimeline
import player.RendererHolder
import profileinstall.ContextTask
import profileinstall.HandlerCompat
import roomdb.InvalidationTracker
import roomdb.MultiInstanceClient
import roomdb.ObserverWrapper
import roomdb.TableObserver
import source.TimelineUpdater
import spherical.SurfaceHolderView
import text.SubtitleHelper
import trackers.ListenerHolder
import util.Log2
import util.ThreadHolder
import video.DeviceInfo
import video.ListenerHandler
import video.RendererHandle
import workimpl.ScheduledFuture
import workresult.RetryResult
import workutils.ConstraintWorkerCallback

import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Instances come only from the two public constructors; a target or payload that does not match
 * its kind throws ClassCastException when run() executes, not when the object is built.
 */
class DispatchRunnable private constructor(
    val kind: Int,
    val target: Any,
    val payload: Any?,
) : Runnable {

    /**
     * Fixes kind 4, which runs command and then advances the executor.
     */
    constructor(executor: SerialExecutor, command: Runnable) : this(4, executor, command)

    override fun run() {
        when (kind) {
            // Kinds 0 and 4 do the same work and differ only in the order of their two casts.
            0 -> {
                val executor = target as SerialExecutor
                val command = payload as Runnable
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            1 -> (target as TypefaceReceiver).applyTypeface(payload as Typeface)
            2 -> {
                val initializer = target as ProfileInstallerInitializer
                val context = payload as Context
                // API 28 and later get an async handler from HandlerCompat, older releases a plain
                // Handler; both post to the main looper.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerCompat.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Math.max(1000, 1) is 1000, so nextInt gives 0 to 999 and the delay lies between
                // 5000 and 5999 ms, e.g. a draw of 250 posts the task after 5250 ms.
                val delay = 5000 + Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextTask(context, 0), delay.toLong())
            }
            3 -> {
                val client = target as MultiInstanceClient
                val tables = payload as Array<String>
                val tracker = client.tracker as InvalidationTracker
                // Copies the array, so observers receive a new array rather than the caller's.
                val tableNames = tables.copyOf(tables.size)
                // The walk holds observerMap's monitor, so other code that synchronizes on the map
                // cannot change it mid-iteration.
                synchronized(tracker.observerMap) {
                    for ((observer, wrapper) in tracker.observerMap) {
                        // remote observers are skipped
                        if ((observer as TableObserver).type != 1) {
                            (wrapper as ObserverWrapper).notifyByTableNames(tableNames)
                        }
                    }
                }
            }
            4 -> {
                val command = payload as Runnable
                val executor = target as SerialExecutor
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            5 -> {
                val wrapper = target as ScheduledFuture
                val future = payload as ListenableFuture<*>
                // Only when the wrapper's result future already holds a SettableFailure is the
                // chained future cancelled with interruption; otherwise it is left alone.
                if (wrapper.resultFuture.value is SettableFailure) {
                    future.cancel(true)
                }
            }
            6 -> {
                val listeners = target as List<*>
                val tracker = payload as ListenerHolder
                listeners.forEach { item ->
                    val listenerInvoker = item as ListenerInvoker
                    // State is read again for each listener, so every invoker stores and reports
                    // the value current at its own turn.
                    val state = tracker.currentState
                    listenerInvoker.currentValue = state
                    listenerInvoker.updateCallback(listenerInvoker.callback, state)
                }
            }
            7 -> {
                val callback = target as ConstraintWorkerCallback
                val future = payload as SettableFuture<Any?>
                // The worker starts only if the callback's future has not failed, and the outer
                // future then follows startAsync's result; a failure cancels the outer future
                // instead.
                if (callback.future.value !is SettableFailure) {
                    future.setFuture(callback.worker.startAsync())
                } else {
                    future.cancel(true)
                }
            }
            8 -> {
                val worker = target as ConstraintTrackingWorker
                val innerFuture = payload as ListenableFuture<ListenableWorker.Result>
                // Under worker.lock, unmet constraints complete the outer future with a retry
                // result and drop innerFuture; otherwise the outer future follows innerFuture.
                synchronized(worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        worker.future.set(RetryResult())
                    } else {
                        worker.future.setFuture(innerFuture)
                    }
                }
            }
            9 -> {
                val player = target as PlayerImpl
                val update = payload as PlaybackInfoUpdate
                // Each update subtracts the acks it carries, and only when the pending count
                // reaches zero (e.g. 2 pending minus 2 acked) is the info applied below; earlier
                // updates only record their discontinuity and play-when-ready reasons.
                player.pendingOperationAcks -= update.operationAcks
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                if (player.pendingOperationAcks != 0) return
                val timeline = update.playbackInfo.timeline
                // A change from a non-empty to an empty timeline resets the masking window index
                // to -1 and its position to 0.
                if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                    player.maskingWindowIndex = -1
                    player.maskingWindowPositionMs = 0L
                }
                if (!timeline.isEmpty()) {
                    val list = (timeline as PlaylistTimeline).timelines
                    // The copy by index needs one child timeline per media source holder snapshot,
                    // so the size match is passed to checkState first.
                    CoroutineLauncher.checkState(list.size == player.mediaSourceHolderSnapshots.size)
                    for (i6 in list.indices) {
                        (player.mediaSourceHolderSnapshots[i6] as MediaSourceHolderSnapshot).timeline = list[i6]
                    }
                }
                // This constant stays in place whenever no position discontinuity is reported.
                var discontinuityWindowStartPositionUs = -9223372036854775807L
                var positionDiscontinuity = true
                if (player.pendingDiscontinuity) {
                    // A pending discontinuity is dropped when the new info keeps the same period
                    // and its requested content position equals the player's current position.
                    if (update.playbackInfo.periodId == player.playbackInfo.periodId &&
                        update.playbackInfo.requestedContentPositionUs == player.playbackInfo.positionUs
                    ) {
                        positionDiscontinuity = false
                    }
                    if (positionDiscontinuity) {
                        discontinuityWindowStartPositionUs =
                            if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val info = update.playbackInfo
                                val periodId = info.periodId
                                val d = info.requestedContentPositionUs
                                val period = player.period
                                timeline.getPeriodByUid(periodId.periodUid, period)
                                d + period.positionInWindowUs
                            } else {
                                update.playbackInfo.requestedContentPositionUs
                            }
                    }
                } else {
                    discontinuityWindowStartPositionUs = -9223372036854775807L
                    positionDiscontinuity = false
                }
                // Cleared before updatePlaybackInfo, so the next batch of updates starts with no
                // pending discontinuity.
                player.pendingDiscontinuity = false
                player.updatePlaybackInfo(
                    update.playbackInfo,
                    1,
                    player.pendingPlayWhenReadyChangeReason,
                    positionDiscontinuity,
                    player.pendingDiscontinuityReason,
                    discontinuityWindowStartPositionUs,
                    -1,
                    false
                )
            }
            10 -> {
                val messenger = target as MessageRunnable
                val message = payload as PlayerMessage
                try {
                    // Takes and releases the message's monitor before delivery, waiting for any
                    // thread that holds it.
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // In finally, so the message is marked processed even when handleMessage
                        // throws.
                        message.markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    Log2.d(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    // The exception is logged and then rethrown inside a RuntimeException, so it
                    // still leaves run().
                    throw RuntimeException(e)
                }
            }
            11 -> {
                val adapter = target as AudioListenerAdapter
                val decoderName = payload as String
                val rendererHolder = adapter.listener as RendererHolder
                val collector = rendererHolder.player.analyticsCollector as AnalyticsCollector
                val eventTime = collector.currentEventTime()
                // Reports the decoder name through the player's analytics collector under event
                // code 1012, with flag 1 and the current event time.
                collector.sendEvent(eventTime, 1012, StringEventRunnable(eventTime, decoderName, 1))
            }
            12 -> {
                val audioTrack = target as AudioTrack
                val releasedCondition = payload as AudioTrackWrapper
                // flush and release sit in try, so the wrapper is opened and the count updated
                // even if either call throws.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    releasedCondition.open()
                    synchronized(AudioTrackReleaser.releaseExecutorLock) {
                        // Every release lowers the shared pending count under the lock; the one
                        // that brings it to 0 shuts the release executor down and sets it to null.
                        if (--AudioTrackReleaser.pendingReleaseCount == 0) {
                            AudioTrackReleaser.releaseExecutor.shutdown()
                            AudioTrackReleaser.releaseExecutor = null
                        }
                    }
                }
            }
            13 -> {
                val reference = target as MediaSourceCaller
                val format = payload as Format
                val manager = reference.manager
                // Nothing is acquired once prepare calls are back to 0 or the reference is
                // released; otherwise a session is acquired on the playback looper and the
                // reference is recorded as preacquired.
                if (manager.prepareCallsCount == 0 || reference.isReleased) return
                val looper = manager.playbackLooper!!
                reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false)
                manager.preacquiredSessionReferences.add(reference)
            }
            14 -> {
                val updater = target as TimelineUpdater
                val seekMap = payload as Timeline
                // With icyHeaders present, a PlaceholderTimeline is stored in place of the given
                // one, yet duration and seekability below are still read from the given seekMap.
                updater.seekMap = if (updater.icyHeaders == null) seekMap else PlaceholderTimeline(-9223372036854775807L)
                updater.durationUs = seekMap.getDurationUs()
                // Live only when the length is unknown and the duration equals that constant;
                // dataType becomes 7 for live and 1 otherwise.
                updater.isLive = !updater.isLengthKnown && seekMap.getDurationUs() == -9223372036854775807L
                updater.dataType = if (updater.isLive) 7 else 1
                updater.listener.onSourceInfoRefreshed(updater.durationUs, seekMap.isSeekable(), updater.isLive)
                // maybeFinishPrepare is reached only while the updater is not yet prepared.
                if (!updater.prepared) {
                    updater.maybeFinishPrepare()
                }
            }
            16 -> {
                val loader = target as UriLoader
                val uri = payload as Uri
                loader.pending = false
                loader.load(uri)
            }
            17 -> SubtitleHelper.dispatch(target as SubtitleHelper, payload as List<*>)
            18 -> {
                var count: Int
                val holder = target as ThreadHolder
                val callback = payload as ResultCallback
                // Only the read of holder.value is under holder.lock; onResult runs after the lock
                // is released.
                synchronized(holder.lock) {
                    count = holder.value
                }
                callback.onResult(count)
            }
            19 -> {
                val handler = target as ListenerHandler
                val decoderName = payload as String
                val rendererHandle = handler.listener as RendererHandle
                val collector = (rendererHandle as RendererHolder).player.analyticsCollector as AnalyticsCollector
                val eventTime = collector.currentEventTime()
                // Same path as kind 11 but with event code 1019 and flag 0.
                collector.sendEvent(eventTime, 1019, StringEventRunnable(eventTime, decoderName, 0))
            }
            20 -> {
                val handler = target as ListenerHandler
                val deviceInfo = payload as DeviceInfo
                val rendererHandle = handler.listener as RendererHandle
                val player = (rendererHandle as RendererHolder).player
                player.deviceInfo = deviceInfo
                // The new device info is stored on the player before listeners get event 25, so a
                // listener that reads the player sees the new value.
                player.listeners.sendEvent(25, ListenerEvent(8, deviceInfo))
            }
            21 -> {
                val handler = target as ListenerHandler
                val error = payload as Exception
                val rendererHandle = handler.listener as RendererHandle
                val collector = (rendererHandle as RendererHolder).player.analyticsCollector as AnalyticsCollector
                val eventTime = collector.currentEventTime()
                // Same path as kinds 11 and 19, but sends the exception under event code 1030
                // through an ErrorEventRunnable.
                collector.sendEvent(eventTime, 1030, ErrorEventRunnable(eventTime, error, 0))
            }
            22 -> {
                val view = target as SurfaceHolderView
                val surfaceTexture = payload as SurfaceTexture
                // The old texture and surface are kept so that they are released only after every
                // listener has switched to the new surface.
                val oldSurfaceTexture = view.surfaceTexture
                val oldSurface = view.surface
                val newSurface = Surface(surfaceTexture)
                view.surfaceTexture = surfaceTexture
                view.surface = newSurface
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // meanwhile do not disturb the loop.
                for (listener in view.listeners as CopyOnWriteArrayList<RendererHolder>)
                    listener.player.setVideoOutput(newSurface)
                oldSurfaceTexture?.release();
                oldSurface?.release();
            }
            // Animates the view back to full scale over 100 ms, then runs a TaskRunnable of kind
            // 25 for the activity.
            23 -> (target as View)
                .animate()
                .setDuration(100)
                .scaleX(1f)
                .scaleY(1f)
                .withEndAction(TaskRunnable(25, payload as AudioDetailActivity))
                .start()
            else -> {
                // Every kind not matched above, 15 included, ends here and needs a MenuItem target
                // and a MainActivity payload.
                val menuItem = target as MenuItem
                val activity = payload as MainActivity

                // An item id that matches none of the branches does nothing.
                when (menuItem.itemId) {
                    R.id.more_apps -> {
                        @Suppress("SpellCheckingInspection")
                        val playStoreUrl =
                            "https://store.example/apps/dev?id=0000000000000000000"

                        @Suppress("KotlinConstantConditions")
                        if (!TextUtils.isEmpty(playStoreUrl)) {
                            Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)).apply {
                                // NEW_TASK together with NEW_DOCUMENT opens the page in a task of
                                // its own rather than on top of the activity.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                activity.startActivity(this);
                            }
                        }
                    }
                    R.id.policy -> {
                        val intent = Intent(activity, WebPageActivity::class.java)
                        val bundle = Bundle().apply {
                            val model = BookInfo(
                                activity.getString(R.string.imran_apps_privacy_policy),
                                activity.getString(R.string.url_privacy_policy)
                            )
                            // The title and URL travel as one serializable BookInfo under the key
                            // agr_web_model, and the same key is needed to read it back.
                            putSerializable("agr_web_model", model)
                        }
                        intent.putExtras(bundle)
                        val content = activity.binding.mainInclude
                        val mainContent = (content as MainContentBinding).mainContent
                        val v = mainContent as CoordinatorLayout
                        // The scale-up starts from the centre of the main content layout with zero
                        // start size, e.g. a 1080 by 1920 layout starts at (540, 960).
                        val width = v.width / 2
                        val height = v.height / 2
                        // Started for a result, so request code 1115 comes back to the activity
                        // when the page closes.
                        activity.startActivityForResult(
                            intent,
                            1115,
                            ActivityOptions.makeScaleUpAnimation(v, width, height, 0, 0).toBundle()
                        )
                    }
                    R.id.rate_app -> {
                        val appPackage = activity.packageName // getPackageName() from Context or Activity object
                        @Suppress("KotlinConstantConditions")
                        val uri = try {
                            activity.packageManager.getPackageInfo("com.android.vending", 0);
                            "market://details?id=$appPackage"
                        } catch (anfe: Exception) {
                            "http://play.google.com/store/apps/details?id=$appPackage"
                        }
                        if (!TextUtils.isEmpty(uri)) {
                            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
                                activity.startActivity(this)
                            }
                        }
                    }
                    R.id.version -> {
                        AlertDialog.Builder(activity).apply {
                            val inflater = LayoutInflater.from(activity)
                            // A null parent means the layout params of the inflated root are not
                            // applied.
                            val dialogView = inflater.inflate(R.layout.dialog_about, null)
                            val aboutTitle = dialogView.findViewById<View>(R.id.textViewAboutTitle) as TextView
                            val aboutVersion = dialogView.findViewById<View>(R.id.textViewAboutVersion) as TextView

                            aboutTitle.text = activity.getString(R.string.app_name) + "!"
                            aboutVersion.text = "Version: 1.8"
                            setView(dialogView)
                            // Back presses and outside taps do not dismiss the dialog, leaving
                            // only the OK button.
                            setCancelable(false)
                            setPositiveButton("OK", DismissDialogListener(2))
                            this.create().show()
                        }
                    }
                    R.id.share_app -> {
                        val appName = activity.resources.getString(R.string.app_name)
                        // trimIndent drops the common leading indent and the blank first and last
                        // lines.
                        val msg = """
                        '$appName' an Android App!
                        Please visit it on Play Store;
                        http://play.google.com/store/apps/details?id=${activity.packageName}
                        """.trimIndent()
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, msg)
                            // Wrapped in a chooser, so the user picks the sharing app each time.
                            activity.startActivity(Intent.createChooser(this, "Share with"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes kind last and forwards in the private constructor's order, so (view, activity, 23)
     * builds kind 23.
     */
    constructor(target: Any, payload: Any, kind: Int)
            : this(kind, target, payload)
}
