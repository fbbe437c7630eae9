// Stands in for WorkManager's network state tracker.
package app.trackers;

import android.content.Context;

import app.work.WorkExecutor;

public class NetworkTracker {
    public final Context context;
    public final WorkExecutor executor;

    public NetworkTracker(Context context, WorkExecutor executor) {
        this.context = context;
        this.executor = executor;
    }
}
