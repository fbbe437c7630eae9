/*
 * Returns the SQL for deleting work progress. queryType 0 gives a statement that removes one work
 * spec's row through its bound id; any other value gives one that clears the whole WorkProgress
 * table.
 */
package app.events;

import app.db.Database;
import app.support.SqlStatement;

public final class DeleteWorkProgressQuery extends SqlStatement {

    public final int queryType;

    public DeleteWorkProgressQuery(Database database, int queryType) {
        super(database);
        this.queryType = queryType;
    }

    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
