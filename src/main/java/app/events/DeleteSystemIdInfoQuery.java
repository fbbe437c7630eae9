/*
 * Returns the SQL text for one of three delete statements, chosen by queryType. 0 deletes the
 * SystemIdInfo row for one work spec id and generation, 1 deletes every SystemIdInfo row of a work
 * spec id, and any other value deletes that id's worktag rows.
 */
package app.events;

import app.db.Database;
import app.support.SqlStatement;

public final class DeleteSystemIdInfoQuery extends SqlStatement {

    public final int queryType;

    /**
     * Kept as given at construction; createQuery does not read it.
     */
    public final Object owner;

    public DeleteSystemIdInfoQuery(Object owner, Database database, int queryType) {
        super(database);
        this.queryType = queryType;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 1:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            default:
                return "DELETE FROM worktag WHERE work_spec_id=?";
        }
    }
}
