// Stands in for Room's multi-instance invalidation client (DispatchRunnable kind 3).
package roomdb;

public class MultiInstanceClient {
    public Object tracker;
}
