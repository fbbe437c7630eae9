// Stands in for Material's back callback delegate: attach starts listening for back events for a
// view, release stops it.
package drawerstate;

public interface StateCallback {
    void attach(Object backHandler, Object view, boolean priorityOverlay);

    void release(Object view);
}
