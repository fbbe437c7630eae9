// Stands in for Room's SharedSQLiteStatement: compiles createQuery() on the database when acquired
// and closes the statement when released.
package app.support;

import app.db.Database;
import statement.StatementPool;

public abstract class SqlStatement implements StatementPool {
    public final Database database;

    public SqlStatement(Database database) {
        this.database = database;
    }

    public abstract String createQuery();

    @Override
    public sqlite.SqlStatement acquire() {
        return new sqlite.SqlStatement(database.compileStatement(createQuery()));
    }

    @Override
    public void release(sqlite.SqlStatement statement) {
        statement.close();
    }
}
