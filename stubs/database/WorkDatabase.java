// Stands in for WorkManager's Room database (WorkManager is not on the class path).
package database;

import app.db.Database;

public abstract class WorkDatabase extends Database {
    public abstract WorkSpecDao workSpecDao();

    public interface WorkSpecDao {
        Object getWorkSpec(String id);
    }
}
