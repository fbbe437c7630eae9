/*
 * Runs one pooled Room query against the audio table and turns its cursor into a result whose
 * shape depends on the mode MediaDao passes in: a single AudioTrack2 or null, a list of
 * AudioTrack2, or an Integer count. MediaDao hands these callables either to
 * CoroutinesRoom.execute for a one-shot read or to CoroutinesRoom.createFlow, which calls them
 * again each time the audio table changes. Who releases the RoomSQLiteQuery depends on the mode:
 * one-shot modes 0 and 2 release it right after reading, while flow modes 1 and 3 keep it for
 * reruns and release it in finalize.
 */
package app.media.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.library.model.AudioTrack2;
import androidx.room.util.DBUtil;

public final class AudioQuery implements Callable {
    // 0: single entry, 1: observed list, 2: one-shot list, 3: row count
    public final int mode;
    /**
     * Only its database field is read, to open the cursor on.
     */
    public final MediaDao dao;
    /**
     * Arrives from MediaDao already acquired and bound; MediaDao does not touch it again, so
     * releasing it is left to this callable.
     */
    public final RoomSQLiteQuery query;

    public AudioQuery(MediaDao dao, RoomSQLiteQuery query, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Shared by modes 1 and 2, which read rows the same way and differ only in whether the query
     * is released once the cursor closes.
     */
    public final ArrayList queryList() {
        int i = this.mode;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        MediaDao mediaDao = this.dao;
        switch (i) {
            case 1: {
                // false asks DBUtil not to copy the cursor into memory first, and null passes no
                // cancellation signal.
                Cursor cursor = DBUtil.query(mediaDao.database, roomSQLiteQuery, false, null);
                try {
                    // Indexes are looked up by name once, before the loop; getColumnIndexOrThrow
                    // throws IllegalArgumentException if a column is absent, so the SELECT must
                    // return all seven audio columns.
                    int refColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_ref");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_title");
                    int artistColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_artist");
                    int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_duration");
                    int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_size");
                    int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_url");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_id");
                    // Pre-sized from getCount(); an empty result gives an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments follow the order ref, title, artist, duration, size, url, with
                        // duration read as a long and size as a float.
                        AudioTrack2 audioTrack = new AudioTrack2(cursor.getInt(refColumn), cursor.getString(titleColumn), cursor.getString(artistColumn), cursor.getLong(durationColumn), cursor.getFloat(sizeColumn), cursor.getString(urlColumn));
                        // The id is not a constructor argument, so it is set on the built track
                        // afterwards.
                        audioTrack.id = cursor.getInt(idColumn);
                        arrayList.add(audioTrack);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor closes here: the flow reruns this same callable on every
                    // table change, so its query must stay acquired.
                    cursor.close();
                }
            }
            // Reached by mode 2, the one-shot list that getAllList runs once.
            default: {
                Cursor cursor = DBUtil.query(mediaDao.database, roomSQLiteQuery, false, null);
                try {
                    int refColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_ref");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_title");
                    int artistColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_artist");
                    int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_duration");
                    int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_size");
                    int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_url");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_id");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        AudioTrack2 audioTrack = new AudioTrack2(cursor.getInt(refColumn), cursor.getString(titleColumn), cursor.getString(artistColumn), cursor.getLong(durationColumn), cursor.getFloat(sizeColumn), cursor.getString(urlColumn));
                        audioTrack.id = cursor.getInt(idColumn);
                        arrayList.add(audioTrack);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // Inside finally, so the query goes back to the pool even when a column lookup
                    // throws.
                    roomSQLiteQuery.release();
                }
            }
        }
    }

    /**
     * Result type follows the mode: AudioTrack2 or null for 0, ArrayList for 1 and 2, and Integer
     * for any other value.
     */
    @Override
    public final Object call() {
        int i = this.mode;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        MediaDao mediaDao = this.dao;
        switch (i) {
            case 0: {
                Cursor cursor = DBUtil.query(mediaDao.database, roomSQLiteQuery, false, null);
                try {
                    int refColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_ref");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_title");
                    int artistColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_artist");
                    int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_duration");
                    int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_size");
                    int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_url");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "audio_id");
                    // moveToFirst returns false on an empty result, which yields null; MediaDao's
                    // LIMIT 1 means at most one row comes back anyway.
                    if (cursor.moveToFirst()) {
                        AudioTrack2 audioTrack = new AudioTrack2(cursor.getInt(refColumn), cursor.getString(titleColumn), cursor.getString(artistColumn), cursor.getLong(durationColumn), cursor.getFloat(sizeColumn), cursor.getString(urlColumn));
                        audioTrack.id = cursor.getInt(idColumn);
                        return audioTrack;
                    }
                    return null;
                } finally {
                    cursor.close();
                    // A lookup by id runs once, so its query is returned to the pool straight
                    // away.
                    roomSQLiteQuery.release();
                }
            }
            case 1:
                return queryList();
            case 2:
                return queryList();
            // Count mode reads column 0, the single column of SELECT COUNT(...); COUNT without
            // GROUP BY gives one row even for an empty table, e.g. 0, and the fallback 0 covers a
            // cursor with no rows.
            default: {
                Cursor cursor = DBUtil.query(mediaDao.database, roomSQLiteQuery, false, null);
                try {
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : 0;
                } finally {
                    // The query stays acquired for the next emission of the count flow.
                    cursor.close();
                }
            }
        }
    }

    // Observed queries are released only when the callable is collected.
    @Override
    public final void finalize() throws Throwable {
        // Mode 3 belongs with mode 1 here, since getCount builds it for createFlow as well.
        int i = this.mode;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        switch (i) {
            case 1:
                roomSQLiteQuery.release();
                return;
            case 3:
                roomSQLiteQuery.release();
                return;
            // Modes 0 and 2 already released their query after their single read, so only the
            // superclass finalizer runs.
            default:
                super.finalize();
                return;
        }
    }
}
