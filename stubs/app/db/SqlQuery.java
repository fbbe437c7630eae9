// Stands in for Room's RoomSQLiteQuery (note bindLong(value, index)).
package app.db;

import androidx.room.RoomSQLiteQuery;

public class SqlQuery {
    public final RoomSQLiteQuery query;

    private SqlQuery(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void bindNull(int index) {
        query.bindNull(index);
    }

    public void bindString(int index, String value) {
        query.bindString(index, value);
    }

    /**
     * Takes the value before the index, the reverse of RoomSQLiteQuery.bindLong(index, value).
     */
    public void bindLong(long value, int index) {
        query.bindLong(index, value);
    }

    public void release() {
        query.release();
    }
}
