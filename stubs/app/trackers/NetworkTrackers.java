// Stands in for the log tag of WorkManager's network state tracker.
package app.trackers;

public class NetworkTrackers {
    public static String tag = "NetworkStateTracker";
}
