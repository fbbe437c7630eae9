// Stands in for a compiled SQLite statement (wraps SupportSQLiteStatement).
package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

public class SqlStatement {
    public final SupportSQLiteStatement statement;

    public SqlStatement(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    /**
     * The IOException that close declares is rethrown unchecked as IllegalStateException, so
     * callers need no catch.
     */
    public void close() {
        try {
            statement.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
