// Stands in for Room's SharedSQLiteStatement acquire/release pair.
package statement;

import sqlite.SqlStatement;

public interface StatementPool {
    SqlStatement acquire();

    void release(SqlStatement statement);
}
