/*
 * Runs one pooled Room query against the book table and maps the cursor to a BookRecord or null, a
 * list of BookRecord, or an Integer count, as the mode chosen by MediaDao dictates. The same
 * callable serves a one-shot CoroutinesRoom.execute read or a CoroutinesRoom.createFlow that calls
 * it again whenever the book table changes. Release of the RoomSQLiteQuery tracks this split:
 * modes 0 and 2 release after their one read, while modes 1 and 3 keep the query across reruns and
 * release it in finalize.
 */
package app.media.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.library.model.BookRecord;
import androidx.room.util.DBUtil;

public final class BookQuery implements Callable {
    // 0: single entry, 1: observed list, 2: one-shot list, 3: row count
    public final int mode;
    /**
     * Used only for its database, on which each cursor is opened.
     */
    public final MediaDao dao;
    /**
     * Acquired and bound by MediaDao before construction; from then on this callable decides when
     * it is released.
     */
    public final RoomSQLiteQuery query;

    public BookQuery(MediaDao dao, RoomSQLiteQuery query, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Common reader for modes 1 and 2; the branches map rows identically and differ only in
     * releasing the query.
     */
    public final ArrayList queryList() {
        int i = this.mode;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        MediaDao mediaDao = this.dao;
        switch (i) {
            case 1: {
                // No in-memory cursor copy (false) and no cancellation signal (null).
                Cursor cursor = DBUtil.query(mediaDao.database, roomSQLiteQuery, false, null);
                try {
                    // Looked up once before iterating; a missing book column makes
                    // getColumnIndexOrThrow throw IllegalArgumentException before any row is read.
                    int refColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_ref");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_title");
                    int recentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_recent");
                    int maxColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_max");
                    int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_size");
                    int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_url");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
                    // Capacity comes from getCount(); zero rows give an empty list rather than
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Constructor order is ref, title, recent, max, size, url; recent and max
                        // are read as ints and size as a float.
                        BookRecord bookRecord = new BookRecord(cursor.getInt(refColumn), cursor.getString(titleColumn), cursor.getInt(recentColumn), cursor.getInt(maxColumn), cursor.getFloat(sizeColumn), cursor.getString(urlColumn));
                        // id is assigned after construction because the constructor takes no id.
                        bookRecord.id = cursor.getInt(idColumn);
                        arrayList.add(bookRecord);
                    }
                    return arrayList;
                } finally {
                    // The book flow keeps calling this callable after each table change, so only
                    // the cursor closes and the query stays acquired.
                    cursor.close();
                }
            }
            // Mode 2 path, used by getAllList for a single read.
            default: {
                Cursor cursor = DBUtil.query(mediaDao.database, roomSQLiteQuery, false, null);
                try {
                    int refColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_ref");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_title");
                    int recentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_recent");
                    int maxColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_max");
                    int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_size");
                    int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_url");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        BookRecord bookRecord = new BookRecord(cursor.getInt(refColumn), cursor.getString(titleColumn), cursor.getInt(recentColumn), cursor.getInt(maxColumn), cursor.getFloat(sizeColumn), cursor.getString(urlColumn));
                        bookRecord.id = cursor.getInt(idColumn);
                        arrayList.add(bookRecord);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // Runs in finally, so a failed column lookup still returns the query to the
                    // pool.
                    roomSQLiteQuery.release();
                }
            }
        }
    }

    /**
     * Returns BookRecord or null for mode 0, ArrayList for modes 1 and 2, and Integer for every
     * other mode.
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
                    int refColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_ref");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_title");
                    int recentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_recent");
                    int maxColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_max");
                    int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_size");
                    int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_url");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
                    // An empty cursor makes moveToFirst false and the result null; with LIMIT 1
                    // only the first row can be mapped.
                    if (cursor.moveToFirst()) {
                        BookRecord bookRecord = new BookRecord(cursor.getInt(refColumn), cursor.getString(titleColumn), cursor.getInt(recentColumn), cursor.getInt(maxColumn), cursor.getFloat(sizeColumn), cursor.getString(urlColumn));
                        bookRecord.id = cursor.getInt(idColumn);
                        return bookRecord;
                    }
                    return null;
                } finally {
                    cursor.close();
                    // A single lookup needs the query once, so it is released here.
                    roomSQLiteQuery.release();
                }
            }
            case 1:
                return queryList();
            case 2:
                return queryList();
            // Count mode takes column 0 of SELECT COUNT(...), e.g. 4 for four books; the 0
            // fallback covers a cursor with no row.
            default: {
                Cursor cursor = DBUtil.query(mediaDao.database, roomSQLiteQuery, false, null);
                try {
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : 0;
                } finally {
                    // Kept acquired because the count flow runs this query again on each book
                    // table change.
                    cursor.close();
                }
            }
        }
    }

    // Observed queries are released only when the callable is collected.
    @Override
    public final void finalize() throws Throwable {
        // Both flow modes, 1 for the sorted list and 3 for the count, release here.
        int i = this.mode;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        switch (i) {
            case 1:
                roomSQLiteQuery.release();
                return;
            case 3:
                roomSQLiteQuery.release();
                return;
            // Modes 0 and 2 freed their query during call, so only the superclass finalizer runs.
            default:
                super.finalize();
                return;
        }
    }
}
