// Stands in for Room's invalidation tracker state that TaskRunnable case 7 resets.
package database;

import androidx.sqlite.db.SupportSQLiteStatement;

public class TableChangeTracker {
    public final Object trackerLock = new Object();
    public boolean initialized;
    public ObservedTables observedTables = new ObservedTables(0);
    public SupportSQLiteStatement cleanupStatement;

    public static class ObservedTables {
        public boolean[] triggerStates;
        public boolean needsSync;

        public ObservedTables(int tableCount) {
            triggerStates = new boolean[tableCount];
        }
    }
}
