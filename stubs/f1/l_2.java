// Stands in for Room's entity adapters under one obfuscated name (kind 1 EntityInsertionAdapter,
// kind 0 EntityDeletionOrUpdateAdapter): n() is the SQL, t(statement, entity) binds one entity,
// u(entity) inserts it and handle(entity) runs the delete or update for it.
package f1;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import j1.i_2;

public abstract class l_2 extends SharedSQLiteStatement {
    public l_2(RoomDatabase database, int kind) {
        super(database);
    }

    public abstract String n();

    public abstract void t(i_2 statement, Object entity);

    @Override
    protected final String createQuery() {
        return n();
    }

    public final void u(Object entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            t(new i_2(statement), entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public final int handle(Object entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            t(new i_2(statement), entity);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
