// Stands in for androidx.room.RoomSQLiteQuery under its obfuscated name: f(argCount, sql) is
// acquire(sql, argCount), z(value, index) is bindLong(index, value) and n() is release().
package f1;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class i0_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    private i0_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static i0_2 f(int argCount, String sql) {
        return new i0_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void z(long value, int index) {
        query.bindLong(index, value);
    }

    public void n() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
