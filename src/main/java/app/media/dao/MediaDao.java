/*
 * Serves the audio, book or dua table of one RoomDatabase, with the mode picking the table for
 * every method. The constructor builds the insert, update and delete-all helpers for that table,
 * and reads wrap pooled RoomSQLiteQuery objects in AudioQuery, BookQuery or DuaQuery callables.
 * One-shot reads take a Continuation and run through CoroutinesRoom.execute, while getAllSorted
 * and getCount return Flows from CoroutinesRoom.createFlow that query again whenever the named
 * table changes.
 */
package app.media.dao;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.CoroutinesRoom;

import tasks.DaoTask;

public final class MediaDao implements ListLoader, EntryLoader, ItemLoader {
    // 0: audio, 1: books, 2: duas
    public final int mode;
    /**
     * Read directly by the query callables and by InsertTransaction to open cursors and
     * transactions.
     */
    public final RoomDatabase database;
    /**
     * Holds an INSERT OR IGNORE kind: 0, 2 or 4.
     */
    public final EntityInsertAdapter insertAdapter;
    /**
     * Holds an UPDATE OR ABORT kind: 1, 3 or 5.
     */
    public final UpdateDeleteAdapter updateDeleteAdapter;
    public final DeleteAllStatement deleteAllAdapter;

    public MediaDao(RoomDatabase database, int i) {
        this.mode = i;
        // Any mode other than 1 or 2 builds the audio helpers, e.g. mode 7 behaves as audio here.
        if (i != 1) {
            if (i != 2) {
                this.database = database;
                this.insertAdapter = new EntityInsertAdapter(database, 0);
                new EntityInsertAdapter(database, 1);
                new UpdateDeleteAdapter(database, 0);
                this.updateDeleteAdapter = new UpdateDeleteAdapter(database, 1);
                this.deleteAllAdapter = new DeleteAllStatement(database, 0);
                return;
            }
            // Mode 2: dua kinds 4 and 5 and delete-all kind 2.
            this.database = database;
            this.insertAdapter = new EntityInsertAdapter(database, 4);
            new EntityInsertAdapter(database, 5);
            new UpdateDeleteAdapter(database, 4);
            this.updateDeleteAdapter = new UpdateDeleteAdapter(database, 5);
            this.deleteAllAdapter = new DeleteAllStatement(database, 2);
            return;
        }
        // Mode 1: book kinds 2 and 3 and delete-all kind 1.
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 2);
        new EntityInsertAdapter(database, 3);
        new UpdateDeleteAdapter(database, 2);
        this.updateDeleteAdapter = new UpdateDeleteAdapter(database, 3);
        this.deleteAllAdapter = new DeleteAllStatement(database, 1);
    }

    /**
     * Hands DaoTask 1, 2 or 3 by mode together with this DAO; true asks CoroutinesRoom to run it
     * inside a transaction.
     */
    public final Object selectAll(kotlin.coroutines.Continuation continuation) {
        int i = this.mode;
        RoomDatabase roomDatabase = this.database;
        switch (i) {
            case 0: {
                DaoTask task = new DaoTask(1, this);
                return CoroutinesRoom.execute(roomDatabase, true, task, continuation);
            }
            case 1: {
                DaoTask task = new DaoTask(2, this);
                return CoroutinesRoom.execute(roomDatabase, true, task, continuation);
            }
            default: {
                DaoTask task = new DaoTask(3, this);
                return CoroutinesRoom.execute(roomDatabase, true, task, continuation);
            }
        }
    }

    /**
     * The integer is bound into LIKE with no wildcard, so 12 matches an id equal to 12 in text
     * form; LIMIT 1 caps the result at one row, and every mode other than 0 reads the book table.
     */
    public final Object getById(int i, kotlin.coroutines.Continuation continuation) {
        int mode = this.mode;
        RoomDatabase roomDatabase = this.database;
        switch (mode) {
            case 0: {
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_AUDIO WHERE AUDIO_ID LIKE ? LIMIT 1", 1);
                query.bindLong(1, i);
                // false runs without a transaction, and the CancellationSignal lets Room cancel
                // the query if the calling coroutine is cancelled.
                return CoroutinesRoom.execute(roomDatabase, false, new CancellationSignal(), new AudioQuery(this, query, 0), continuation);
            }
            default: {
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_BOOK WHERE BOOK_ID LIKE ? LIMIT 1", 1);
                query.bindLong(1, i);
                return CoroutinesRoom.execute(roomDatabase, false, new CancellationSignal(), new BookQuery(this, query, 0), continuation);
            }
        }
    }

    public final kotlinx.coroutines.flow.Flow getAllSorted() {
        int i = this.mode;
        RoomDatabase roomDatabase = this.database;
        switch (i) {
            case 0: {
                // LOWER makes the sort ignore case: titles Zed, apple, Banana come out as apple,
                // Banana, Zed.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_AUDIO ORDER BY LOWER (AUDIO_TITLE) ASC", 0);
                // The table names decide which changes trigger a rerun; mode 1 keeps the query
                // acquired for those reruns.
                return CoroutinesRoom.createFlow(roomDatabase, false, new String[]{"TABLE_AUDIO"}, new AudioQuery(this, query, 1));
            }
            case 1: {
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_BOOK ORDER BY LOWER (BOOK_TITLE) ASC", 0);
                return CoroutinesRoom.createFlow(roomDatabase, false, new String[]{"TABLE_BOOK"}, new BookQuery(this, query, 1));
            }
            default: {
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_DUA ORDER BY LOWER (DUA_TITLE) ASC", 0);
                // DuaQuery has its own mode numbers: 0 here, 2 in getCount and 1 in getAllList.
                return CoroutinesRoom.createFlow(roomDatabase, false, new String[]{"TABLE_DUA"}, new DuaQuery(this, query, 0));
            }
        }
    }

    public final kotlinx.coroutines.flow.Flow getCount() {
        int i = this.mode;
        RoomDatabase roomDatabase = this.database;
        switch (i) {
            case 0: {
                // COUNT(audio_id) skips NULL ids; the flow emits the Integer that mode 3 reads.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(audio_id) FROM TABLE_AUDIO", 0);
                return CoroutinesRoom.createFlow(roomDatabase, false, new String[]{"TABLE_AUDIO"}, new AudioQuery(this, query, 3));
            }
            case 1: {
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(book_id) FROM TABLE_BOOK", 0);
                return CoroutinesRoom.createFlow(roomDatabase, false, new String[]{"TABLE_BOOK"}, new BookQuery(this, query, 3));
            }
            default: {
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(dua_id) FROM TABLE_DUA", 0);
                return CoroutinesRoom.createFlow(roomDatabase, false, new String[]{"TABLE_DUA"}, new DuaQuery(this, query, 2));
            }
        }
    }

    public final Object getAllList(kotlin.coroutines.Continuation continuation) {
        int i = this.mode;
        RoomDatabase roomDatabase = this.database;
        switch (i) {
            case 0: {
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_AUDIO ORDER BY LOWER (AUDIO_TITLE) ASC", 0);
                // Mode 2 reads once and releases the query in queryList's finally block.
                return CoroutinesRoom.execute(roomDatabase, false, new CancellationSignal(), new AudioQuery(this, query, 2), continuation);
            }
            case 1: {
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_BOOK ORDER BY LOWER (BOOK_TITLE) ASC", 0);
                return CoroutinesRoom.execute(roomDatabase, false, new CancellationSignal(), new BookQuery(this, query, 2), continuation);
            }
            default: {
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_DUA ORDER BY LOWER (DUA_TITLE) ASC", 0);
                return CoroutinesRoom.execute(roomDatabase, false, new CancellationSignal(), new DuaQuery(this, query, 1), continuation);
            }
        }
    }
}
