// Stands in for WorkManager's broadcast-backed constraint trackers (0 charging, 1 battery not
// low, 2 storage not low).
package app.trackers;

import android.content.Context;

import app.work.WorkExecutor;

public class StateTracker {
    public final Context context;
    public final WorkExecutor executor;
    public final int kind;

    public StateTracker(Context context, WorkExecutor executor, int kind) {
        this.context = context;
        this.executor = executor;
        this.kind = kind;
    }
}
