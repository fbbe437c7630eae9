// Stands in for androidx.sqlite.db.SupportSQLiteStatement under its obfuscated name:
// z(value, index) is bindLong(index, value), k(index, text) bindString, v(index, number) bindDouble.
package j1;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class i_2 {
    public final SupportSQLiteStatement statement;

    public i_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void z(long value, int index) {
        statement.bindLong(index, value);
    }

    public void k(int index, String value) {
        statement.bindString(index, value);
    }

    public void v(int index, double value) {
        statement.bindDouble(index, value);
    }
}
