// Stands in for the serial executor of Room/WorkManager: runs queued commands one at a time on executor.
package app.task.dispatch;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Executor executor;
    public Runnable active;

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) executor.execute(active);
    }
}
