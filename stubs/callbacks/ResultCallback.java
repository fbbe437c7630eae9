// Stands in for a callback receiving one int result (DispatchRunnable kind 18).
package callbacks;

public interface ResultCallback {
    void onResult(int result);
}
