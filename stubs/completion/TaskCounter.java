// Stands in for a count of pending pieces of work that completes when it reaches zero (TaskRunnable case 14).
package completion;

public class TaskCounter {
    public final Object lock = new Object();
    public boolean cancelled;
    public long remaining;
    public Object error;
    public boolean completed;

    public void complete() {
        synchronized (lock) {
            completed = true;
            lock.notifyAll();
        }
    }
}
