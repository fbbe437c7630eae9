/*
 * Wraps one insert in a database transaction and returns Kotlin's Unit so it fits a Callable used
 * from coroutine code. The entity goes through the MediaDao's insertAdapter, whose kind is fixed
 * by that DAO's mode, so the entity type has to agree with it: mode 0 here expects an AudioTrack2
 * and any other mode a Note.
 */
package app.media.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import app.library.model.AudioTrack2;
import app.library.model.Note;

public final class InsertTransaction implements Callable {
    // 0 inserts an audio entry, any other value a dua entry
    public final int mode;
    /**
     * Typed as Object and cast back to MediaDao each time it is used.
     */
    public final Object dao;
    public final Object entity;

    public InsertTransaction(MediaDao mediaDao, Object entity, int i) {
        this.mode = i;
        this.dao = mediaDao;
        this.entity = entity;
    }

    /**
     * Both branches do the same thing; the audio or dua path is chosen again inside
     * insertInTransaction.
     */
    @Override
    public final Object call() {
        switch(this.mode) {
            case 0:
                insertInTransaction();
                return Unit.INSTANCE;
            default:
                insertInTransaction();
                return Unit.INSTANCE;
        }
    }

    public final Unit insertInTransaction() {
        Unit unit = Unit.INSTANCE;
        switch(this.mode) {
            case 0: {
                MediaDao mediaDao = (MediaDao)this.dao;
                RoomDatabase database = mediaDao.database;
                RoomDatabase endDatabase = mediaDao.database;
                // beginTransaction() runs before try. setTransactionSuccessful() is reached only
                // after the insert returns, and endTransaction() runs in finally even when the
                // insert throws.
                database.beginTransaction();
                try {
                    ((MediaDao) this.dao).insertAdapter.insert((AudioTrack2) this.entity);
                    ((MediaDao) this.dao).database.setTransactionSuccessful();
                    return unit;
                } finally {
                    endDatabase.endTransaction();
                }
            }
            default: {
                MediaDao mediaDao = (MediaDao)this.dao;
                RoomDatabase database = mediaDao.database;
                RoomDatabase endDatabase = mediaDao.database;
                database.beginTransaction();
                // The cast to Note sits inside try, so a non-Note entity throws before
                // setTransactionSuccessful and endTransaction rolls the transaction back.
                try {
                    ((MediaDao) this.dao).insertAdapter.insert((Note) this.entity);
                    ((MediaDao) this.dao).database.setTransactionSuccessful();
                    return unit;
                } finally {
                    endDatabase.endTransaction();
                }
            }
        }
    }
}
