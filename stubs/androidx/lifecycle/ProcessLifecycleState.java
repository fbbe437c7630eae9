// Stands in for the process lifecycle owner (TaskRunnable case 6): m started and n resumed counters,
// o pause sent, p stop sent, r its registry (Z dispatches an event).
package androidx.lifecycle;

public class ProcessLifecycleState {
    public int m;
    public int n;
    public boolean o;
    public boolean p;
    public Registry r;

    public static class Registry extends LifecycleRegistry {
        public Registry(LifecycleOwner owner) {
            super(owner);
        }

        public void Z(Lifecycle.Event event) {
            handleLifecycleEvent(event);
        }
    }
}
