// Stands in for the side sheet's settle runnable state (TaskRunnable case 22).
package sheet;

public abstract class SettleTracker {
    public boolean settlingPosted;
    public Object behavior;
    public int targetState;

    public abstract void continueSettling(int targetState);
}
