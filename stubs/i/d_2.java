// Stands in for androidx.room.SharedSQLiteStatement under its obfuscated name: n() is the SQL.
package i;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public abstract class d_2 extends SharedSQLiteStatement {
    public d_2(RoomDatabase database) {
        super(database);
    }

    public abstract String n();

    @Override
    protected final String createQuery() {
        return n();
    }
}
