/*
 * Runs one write of a BookRecord on the DAO's database inside a transaction, choosing the DAO's
 * insert adapter or its update adapter by mode, and returns Unit so it fits a Callable<Unit>.
 */
package app.media.dao;

import java.util.concurrent.Callable;

import app.library.model.BookRecord;
import kotlin.Unit;

/**
 * Writes one book in a transaction: mode 0 inserts it, mode 1 updates the row with its id.
 */
public final class EntryFetchTask implements Callable<Unit> {
    public final MediaDao dao;
    public final BookRecord record;
    public final int mode;

    public EntryFetchTask(MediaDao dao, BookRecord record, int mode) {
        this.dao = dao;
        this.record = record;
        this.mode = mode;
    }

    @Override
    public final Unit call() {
        // The transaction starts before the write so the write and its commit form one unit; if
        // the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        this.dao.database.beginTransaction();
        try {
            // Any mode other than 0 takes the update path, not only mode 1.
            if (this.mode == 0) {
                this.dao.insertAdapter.insert(this.record);
            } else {
                this.dao.updateDeleteAdapter.handle(this.record);
            }
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
