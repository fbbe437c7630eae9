// Stands in for the log tag of WorkManager's constraint tracking worker.
package worker;

public class WorkerState {
    public static String TAG = "ConstraintTrackingWorker";
}
