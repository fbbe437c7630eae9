// Stands in for androidx.room.util.DBUtil under its obfuscated name: O(db, query) is
// DBUtil.query(db, query, false, null), a cursor that is not copied and cannot be cancelled.
package y7;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class v_2 {
    public static Cursor O(RoomDatabase database, SupportSQLiteQuery query) {
        return DBUtil.query(database, query, false, null);
    }
}
