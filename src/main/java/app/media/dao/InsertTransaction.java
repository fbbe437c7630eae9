package app.media.dao;

import f1.f0_2;

import java.util.concurrent.Callable;

import g7.f_2;
import app.library.model.AudioTrack2;
import app.library.model.Note;

/**
 * Mode 0 casts the entity to AudioTrack and any other mode casts it to Dua; a mismatch throws
 * ClassCastException.
 */
public final class InsertTransaction implements Callable {
    // 0 inserts an audio entry, any other value a dua entry
    public final int mode;
    public final Object dao;
    public final Object entity;

    public InsertTransaction(MediaDao mediaDao, Object entity, int i) {
        this.mode = i;
        this.dao = mediaDao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        // Both branches do the same thing; insertInTransaction picks the entity type by mode.
        switch(this.mode) {
            case 0:
                insertInTransaction();
                return f_2.a;
            default:
                insertInTransaction();
                return f_2.a;
        }
    }

    public final f_2 insertInTransaction() {
        f_2 unit = f_2.a;
        switch(this.mode) {
            case 0: {
                MediaDao mediaDao = (MediaDao)this.dao;
                f0_2 database = mediaDao.database;
                f0_2 endDatabase = mediaDao.database;
                // c() runs before try. q() is reached only after the insert returns, and l() runs
                // in finally even when the insert throws.
                database.c();
                try {
                    ((MediaDao) this.dao).insertAdapter.u((AudioTrack2) this.entity);
                    ((MediaDao) this.dao).database.q();
                    return unit;
                } finally {
                    endDatabase.l();
                }
            }
            default: {
                MediaDao mediaDao = (MediaDao)this.dao;
                f0_2 database = mediaDao.database;
                f0_2 endDatabase = mediaDao.database;
                database.c();
                try {
                    ((MediaDao) this.dao).insertAdapter.u((Note) this.entity);
                    ((MediaDao) this.dao).database.q();
                    return unit;
                } finally {
                    endDatabase.l();
                }
            }
        }
    }
}
