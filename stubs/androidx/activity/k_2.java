// Stands in for the activity's report-fully-drawn executor: n is the runnable still to run (TaskRunnable case 1).
package androidx.activity;

public class k_2 {
    public Runnable n;
}
