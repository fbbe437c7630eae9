// Stands in for a value guarded by a lock and read by another thread (DispatchRunnable kind 18).
package util;

public class ThreadHolder {
    public final Object lock = new Object();
    public int value;
}
