// Stands in for Room's DBUtil.query (not the app's storage.FileStorage).
package app.storage;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import app.db.Database;
import app.db.SqlQuery;

public class FileStorage {
    public static Cursor query(Database database, SqlQuery query) {
        return DBUtil.query(database, query.query, false, null);
    }
}
