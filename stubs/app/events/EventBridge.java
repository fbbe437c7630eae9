// Stands in for WorkManager's WorkProgress insertion adapter (built by EventForwarder's
// WorkDatabase constructor; nothing inserts through it here).
package app.events;

import database.WorkDatabase;

public class EventBridge {
    public final EventForwarder owner;
    public final WorkDatabase database;
    public final int kind;

    public EventBridge(EventForwarder owner, WorkDatabase database, int kind) {
        this.owner = owner;
        this.database = database;
        this.kind = kind;
    }
}
