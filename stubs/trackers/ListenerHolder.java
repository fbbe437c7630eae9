// Stands in for WorkManager's constraint tracker state (DispatchRunnable kind 6).
package trackers;

public class ListenerHolder {
    public Object currentState;
}
