/*
 * Supplies the SQL for a shared statement that empties one whole table: kind 0 the audio table, 1
 * the book table, any other value the dua table.
 */
package app.media.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public final int kind;

    public DeleteAllStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * No WHERE clause, so every row is removed.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM TABLE_AUDIO";
            case 1:
                return "DELETE FROM TABLE_BOOK";
            default:
                return "DELETE FROM TABLE_DUA";
        }
    }
}
