// Stands in for the activity's report-fully-drawn executor: n is the runnable still to run (TaskRunnable case 1).
package androidx.activity;

public class FullyDrawnExecutor {
    public Runnable n;
}
