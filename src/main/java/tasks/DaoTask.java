/*
 * Runs the DAO's delete-all statement inside one database transaction and returns Unit, so it can
 * be handed to code that expects a Callable.
 */
package tasks;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import app.media.dao.MediaDao;
import kotlin.Unit;

/**
 * Empties the DAO's table (kind 1 audio, 2 books, 3 duas) with its DeleteAllStatement, in a
 * transaction.
 */
public final class DaoTask implements Callable<Unit> {
    public final int kind;
    public final MediaDao dao;

    public DaoTask(int kind, MediaDao dao) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final Unit call() {
        // The statement is acquired before the transaction and released in finally, so it returns
        // to the adapter even if the delete throws. If setTransactionSuccessful is never reached,
        // endTransaction rolls the delete back.
        SupportSQLiteStatement statement = this.dao.deleteAllAdapter.acquire();
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            this.dao.deleteAllAdapter.release(statement);
        }
    }
}
