// Stands in for merged Room insertion adapters of WorkManager DAOs; kind 2 inserts SystemIdInfo
// rows. The entity of kind 3 is not known, so it has no statement.
package app.events;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.Database;
import app.db.InsertionAdapter;

public class EntityInserter extends InsertionAdapter {
    public final Object owner;
    public final int kind;

    public EntityInserter(Object owner, Database database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (kind != 2) throw new IllegalStateException("no insert statement for kind " + kind);
        return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        SystemIdInfo info = (SystemIdInfo) entity;
        statement.bindString(1, info.workSpecId);
        statement.bindLong(2, info.generation);
        statement.bindLong(3, info.systemId);
    }
}
