package app.media.dao;

import f1.f0_2;
import i.d_2;

/**
 * Empties a whole table with no WHERE clause: kind 0 audio, 1 books, any other duas.
 */
public final class DeleteAllStatement extends d_2 {
    public final int kind;

    public DeleteAllStatement(f0_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String n() {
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
