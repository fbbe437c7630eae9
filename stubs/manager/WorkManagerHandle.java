// Stands in for WorkManager's process-wide instance (its database and constraint trackers);
// getInstance returns the instance set up for the process, null before.
package manager;

import android.content.Context;

import database.WorkDatabase;

public class WorkManagerHandle {
    public static WorkManagerHandle instance;
    public WorkDatabase workDatabase;
    public Object trackers;

    public static WorkManagerHandle getInstance(Context context) {
        return instance;
    }
}
