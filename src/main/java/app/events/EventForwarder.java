/*
 * Forwards media-source and DRM events through remapping dispatchers, and also serves as a holder
 * for unrelated setups: a work database with pooled statements, a list of animator entries, drawer
 * views, or a metadata buffer decoded into a codepoint array. Which types the four Object fields
 * hold depends on which constructor ran. Each method casts the fields to the types its matching
 * constructor stored, so calling it on an instance built another way throws ClassCastException.
 * Every forward method first calls updateSessionState, which maps the window index and period id
 * and may replace the dispatchers. Load events also pass their times through adjustTimestamps
 * before dispatch.
 */
package app.events;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.emoji2.text.r_2;
import androidx.emoji2.text.x_2;
import androidx.lifecycle.y0_2;

import com.google.android.material.navigation.NavigationView;

import database.WorkDatabase;

import drm.DrmEventDispatcher;
import drm.DrmSessionEventListener;

import metadata.MetadataBuffer;
import metadata.MetadataItem;

import source.LoadEventInfo;
import source.MediaEventDispatcher;
import source.MediaLoadData;
import source.MediaPeriodId;
import source.MediaSourceEventListener;
import source.MediaSourceQueue;

import sqlite.SqlStatement;

import statement.StatementPool;

import util.Util;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Forwards media source and DRM events to dispatchers, mapping the window index, media period id
 * and media times of each notification first.
 */
public final class EventForwarder implements MediaSourceEventListener, DrmSessionEventListener {

  /**
   * Holds the MediaSourceQueue in the media layout, the delete-all statement holder in the
   * database layout, and the listener that registerAnimator attaches to each animator in the list
   * layout.
   */
  public Object mediaRegistry;
  /**
   * Opaque handle passed to every mapping call in the media layout; it is the WorkDatabase in the
   * database layout and the entry ArrayList in layout 5.
   */
  public final Object sessionHandle;
  public Object mediaListener;
  public Object drmListener;

  /**
   * Value 3 builds maps, a SparseArray and a set; value 5 builds an empty list plus a listener;
   * any other value takes the default branch of fixed-size arrays and maps.
   */
  public EventForwarder(int i) {
    switch (i) {
      case 3:
        sessionHandle=new collection.SimpleMap();
        mediaListener=new SparseArray();
        drmListener=new collection.ValueSet();
        mediaRegistry=new collection.SimpleMap();
        return;
      case 5:
        sessionHandle=new ArrayList();
        this.mediaListener=null;
        this.drmListener=null;
        // The listener receives this while construction is still running; mediaListener and
        // drmListener stay null in this layout.
        this.mediaRegistry=new androidx.appcompat.widget.d_2(7, this);
        return;
      default:
        mediaRegistry=new structures.MapEntry[32];
        sessionHandle=new structures.IntArrayMap(256,0);
        mediaListener=new structures.IntArrayMap(256,0);
        drmListener=new structures.IntArrayMap(256,0);
    }
  }

  public EventForwarder(Typeface typeface, MetadataBuffer metadataBuffer) {
    mediaRegistry=typeface;
    sessionHandle=metadataBuffer;
    drmListener=new x_2(1024);
    // Length of the metadata vector, 0 when the field is absent.
    int vectorField = metadataBuffer.offset(6);
    int length;
    if (vectorField != 0) {
      // The absolute field position is the field offset plus the table position, and the vector
      // start is that position plus the int stored there; the length is the first int at the
      // vector start. For offset 8 and position 100, the stored int is read at 108; if it is 20,
      // the length is read at 128.
      int vectorPosition = vectorField + metadataBuffer.position;
      length = metadataBuffer.buffer.getInt(metadataBuffer.buffer.getInt(vectorPosition) + vectorPosition);
    } else {
      length = 0;
    }
    // Two chars are reserved per entry because Character.toChars writes a surrogate pair for a
    // supplementary code point, so entry i starts at index 2i, for example index 6 for entry 3.
    char[] codepoints = new char[length*2];
    this.mediaListener=codepoints;
    // The count is read the same way as the length, so the loop fills exactly the slots just
    // allocated.
    int countField = metadataBuffer.offset(6);
    int count;
    if (countField != 0) {
      int vectorPosition = countField + metadataBuffer.position;
      count = metadataBuffer.buffer.getInt(metadataBuffer.buffer.getInt(vectorPosition) + vectorPosition);
    } else {
      count = 0;
    }
    for (int i = 0; i < count; i++) {
      r_2 metadata = new r_2(this, i);
      MetadataItem item = metadata.c();
      int codepointField = item.offset(4);
      char[] target = (char[]) mediaListener;
      int i2 = i * 2;
      // When the codepoint field is absent, the value 0 is written as a single char, leaving the
      // second slot of that pair as an unset zero char.
      Character.toChars(codepointField != 0 ? item.buffer.getInt(codepointField + item.position) : 0, target, i2);
      // Rejects non-positive values with IllegalArgumentException, so the end argument
      // metadata.b() - 1 passed next is never negative.
      Preconditions.checkArgument(metadata.b() > 0, "invalid metadata codepoint length");
      ((x_2) drmListener).a(metadata, 0, metadata.b() - 1);
    }
  }

  /**
   * Stores the four views with no further setup.
   */
  public EventForwarder(DrawerLayout drawerLayout, DrawerLayout drawerLayout2, com.quadetec.book.jinnatkabaadsha.databinding.MainContentBinding widget, NavigationView navigationView) {
    this.sessionHandle = drawerLayout;
    this.mediaListener = drawerLayout2;
    this.drmListener = widget;
    this.mediaRegistry = navigationView;
  }

  /**
   * The two statement holders feed saveStringValue (drmListener) and deleteAll (mediaRegistry);
   * both are cast to StatementPool when used.
   */
  public EventForwarder(WorkDatabase workDatabase) {
      this.sessionHandle = workDatabase;
      this.mediaListener = new EventBridge(this, workDatabase, 4);
      this.drmListener = new DeleteWorkProgressQuery(workDatabase, 0);
      this.mediaRegistry = new DeleteWorkProgressQuery(workDatabase, 1);
  }

    /**
     * The DRM dispatcher starts at window index 0 with no period, so the first event whose mapping
     * differs from that state replaces it.
     */
    public EventForwarder(MediaSourceQueue mediaSourceQueue, Object handle) {
        mediaRegistry=mediaSourceQueue;
        mediaListener=mediaSourceQueue.createSession(null);
        drmListener=new DrmEventDispatcher(mediaSourceQueue.drmDispatcher.listenerAndHandlers, 0, null);
        sessionHandle=handle;
    }

  @Override
  public final void forwardLoadCanceled(
      int mediaIndex,
      @Nullable MediaPeriodId mediaPeriod,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {
    // The event is dropped when its period cannot be mapped.
    if (updateSessionState(mediaIndex, mediaPeriod)) {
      ((MediaEventDispatcher) mediaListener)
              .loadCanceled(loadEventInfo, adjustTimestamps(mediaLoadData));
    }
  }

  @Override
  public final void forwardDrmKeysRemoved(int mediaIndex, @Nullable MediaPeriodId mediaPeriod) {
    // DRM events carry no media times, so only the index and period mapping applies.
    if (updateSessionState(mediaIndex, mediaPeriod)) {
      ((DrmEventDispatcher) drmListener).drmKeysRemoved();
    }
  }

  @Override
  public final void forwardLoadError(
      int mediaIndex,
      @Nullable MediaPeriodId mediaPeriod,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData,
      IOException error,
      boolean wasCanceled) {
    if (updateSessionState(mediaIndex, mediaPeriod)) {
      ((MediaEventDispatcher) mediaListener)
              .loadError(loadEventInfo, adjustTimestamps(mediaLoadData), error, wasCanceled);
    }
  }

  @Override
  public final void forwardLoadStarted(
      int mediaIndex,
      @Nullable MediaPeriodId mediaPeriod,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {
    if (updateSessionState(mediaIndex, mediaPeriod)) {
      ((MediaEventDispatcher) mediaListener)
              .loadStarted(loadEventInfo, adjustTimestamps(mediaLoadData));
    }
  }

  @Override
  public final void forwardDrmKeysLoaded(int mediaIndex, @Nullable MediaPeriodId mediaPeriod) {
    if (updateSessionState(mediaIndex, mediaPeriod)) {
      ((DrmEventDispatcher) drmListener).drmKeysLoaded();
    }
  }

  /**
   * Requires the layout built with value 5, where mediaRegistry is the listener and sessionHandle
   * is the entry list.
   */
  public final void registerAnimator(int[] states, ValueAnimator valueAnimator) {
      y0_2 entry = new y0_2(states, valueAnimator);
      valueAnimator.addListener((Animator.AnimatorListener) this.mediaRegistry);
      ((ArrayList) this.sessionHandle).add(entry);
  }

  /**
   * Runs the pooled statement with the key bound to parameter 1 inside one transaction; a null key
   * binds SQL NULL.
   */
  public final void saveStringValue(String key) {
    WorkDatabase workDatabase = (WorkDatabase) this.sessionHandle;
    workDatabase.beginTransaction();
    StatementPool statementPool = (StatementPool) this.drmListener;
    SqlStatement acquire = statementPool.acquire();
    if (key == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindString(1, key);
    }
    workDatabase.assertNotSuspendingTransaction();

    try {
      acquire.executeUpdateDelete();

      // Reached only if the statement does not throw; otherwise endTransaction ends the
      // transaction without it being marked successful.
      workDatabase.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction and returns the statement to its pool, even
      // when execution throws.
      workDatabase.endTransaction();
      statementPool.release(acquire);
    }
  }

  /**
   * Same transaction shape as saveStringValue but binds nothing and uses the statement holder in
   * mediaRegistry.
   */
  public final void deleteAll() {
    WorkDatabase workDatabase = (WorkDatabase) this.sessionHandle;
    workDatabase.beginTransaction();
    StatementPool statementPool = (StatementPool) this.mediaRegistry;
    SqlStatement acquire = statementPool.acquire();
    workDatabase.assertNotSuspendingTransaction();
    try {
      acquire.executeUpdateDelete();

      workDatabase.setTransactionSuccessful();
    } finally {
      workDatabase.endTransaction();
      statementPool.release(acquire);
    }
  }
  /**
   * Maps the reported window index and media period ID and recreates the dispatchers when either
   * of them changed.
   *
   * @param windowIndex The reported window index.
   * @param mediaPeriodId The reported media period ID, or null if not applicable.
   * @return False if the media period ID could not be mapped, true otherwise.
   */
  public final boolean updateSessionState(
      int windowIndex, @Nullable MediaPeriodId mediaPeriodId) {
    // A null period id skips period mapping and stays null; a non-null id that maps to null means
    // the event belongs to no tracked period.
    MediaPeriodId mappedMediaPeriodId = null;
    Object handle = sessionHandle;
    if (mediaPeriodId != null) {
      mappedMediaPeriodId = ((MediaSourceQueue) mediaRegistry).mapMediaPeriodId(handle, mediaPeriodId);
      if (mappedMediaPeriodId == null) {
        return false;
      }
    }
    int mappedWindowIndex = ((MediaSourceQueue) mediaRegistry).mapWindowIndex(windowIndex, handle);
    // The current dispatchers are kept when both the index and the period match, so repeated
    // events for one period reuse them.
    if (((MediaEventDispatcher) mediaListener).windowIndex != mappedWindowIndex
        || !Util.areEqual(((MediaEventDispatcher) mediaListener).mediaPeriodId, mappedMediaPeriodId)) {
      // The replacement takes the queue's current listener list, so listeners registered on the
      // queue since the last rebuild are included.
      mediaListener = new MediaEventDispatcher(
              ((MediaSourceQueue) mediaRegistry).eventDispatcher.listenerAndHandlers,
              mappedWindowIndex,
              mappedMediaPeriodId);
    }
    if (((DrmEventDispatcher) drmListener)
            .windowIndex
        != mappedWindowIndex
        || !Util.areEqual(
        ((DrmEventDispatcher) drmListener).mediaPeriodId, mappedMediaPeriodId)) {
      drmListener = new DrmEventDispatcher(
              ((MediaSourceQueue) mediaRegistry).drmDispatcher.listenerAndHandlers,
              mappedWindowIndex,
              mappedMediaPeriodId);
    }
    return true;
  }

  // Maps start and end media times; returns the same instance when neither changes.
  public final MediaLoadData adjustTimestamps(MediaLoadData mediaLoadData) {
    long loadPositionUs = mediaLoadData.mediaStartTimeMs;
    long mediaStartTimeUs = ((MediaSourceQueue) mediaRegistry).resolveTimestamp(loadPositionUs, sessionHandle);
    long ms = mediaLoadData.mediaEndTimeMs;
    long mediaEndTimeUs = ((MediaSourceQueue) mediaRegistry).resolveTimestamp(ms, sessionHandle);
    // If resolveTimestamp maps 5000 to 5000 and 9000 to 9000, the original object is returned; if
    // the start instead maps to 6000, a copy carrying 6000 and 9000 and the other five fields
    // unchanged is returned.
    return mediaStartTimeUs == mediaLoadData.mediaStartTimeMs && mediaEndTimeUs == ms
        ? mediaLoadData
        : new MediaLoadData(
            mediaLoadData.dataType,
            mediaLoadData.trackType,
            mediaLoadData.trackFormat,
            mediaLoadData.trackSelectionReason,
            mediaLoadData.trackSelectionData,
                mediaStartTimeUs,
                mediaEndTimeUs);
  }

  /**
   * Forwarded only after a successful mapping, like every DRM event here.
   */
  @Override
  public final void forwardDrmSessionAcquired(
      int mediaIndex, @Nullable MediaPeriodId mediaPeriod) {
    if (updateSessionState(mediaIndex, mediaPeriod)) {
      ((DrmEventDispatcher) drmListener).drmSessionAcquired();
    }
  }

  /**
   * The state value is passed through unchanged.
   */
  @Override
  public final void forwardDrmError(
      int mediaIndex, @Nullable MediaPeriodId mediaPeriod, int state) {
    if (updateSessionState(mediaIndex, mediaPeriod)) {
      ((DrmEventDispatcher) drmListener).drmError(state);
    }
  }

  /**
   * Uses the dispatcher updateSessionState may just have rebuilt.
   */
  @Override
  public final void forwardDrmSessionReleased(
      int mediaIndex, @Nullable MediaPeriodId mediaPeriod) {
    if (updateSessionState(mediaIndex, mediaPeriod)) {
      ((DrmEventDispatcher) drmListener).drmSessionReleased();
    }
  }

  /**
   * Load times are remapped before the completion event is dispatched.
   */
  @Override
  public final void forwardLoadCompleted(
      int mediaIndex,
      @Nullable MediaPeriodId mediaPeriod,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {
    if (updateSessionState(mediaIndex, mediaPeriod)) {
      ((MediaEventDispatcher) mediaListener)
              .loadCompleted(loadEventInfo, adjustTimestamps(mediaLoadData));
    }
  }

  /**
   * The exception is passed on unchanged once the mapping succeeds.
   */
  @Override
  public final void forwardDrmSessionError(
      int mediaIndex, @Nullable MediaPeriodId mediaPeriod, Exception error) {
    if (updateSessionState(mediaIndex, mediaPeriod)) {
      ((DrmEventDispatcher) drmListener).drmSessionError(error);
    }
  }

  /**
   * The format change carries load data, so its times are remapped as well.
   */
  @Override
  public final void forwardDownstreamFormatChanged(
      int mediaIndex, @Nullable MediaPeriodId mediaPeriod, MediaLoadData mediaLoadData) {
    if (updateSessionState(mediaIndex, mediaPeriod)) {
      ((MediaEventDispatcher) mediaListener)
              .downstreamFormatChanged(adjustTimestamps(mediaLoadData));
    }
  }

  /**
   * Discarded ranges are remapped the same way as other load events.
   */
  @Override
  public final void forwardUpstreamDiscarded(
      int mediaIndex, @Nullable MediaPeriodId mediaPeriod, MediaLoadData mediaLoadData) {
    if (updateSessionState(mediaIndex, mediaPeriod)) {
      ((MediaEventDispatcher) mediaListener)
              .upstreamDiscarded(adjustTimestamps(mediaLoadData));
    }
  }
}
