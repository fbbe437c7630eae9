// Stands in for the fully-drawn reporter (TaskRunnable case 3): f lock, a report posted, b reported,
// c active reporters, e the report action; a() marks the report done.
package androidx.activity;

public class FullyDrawnReporter {
    public final Object f = new Object();
    public boolean a;
    public boolean b;
    public int c;
    public Object e;

    public void a() {
        b = true;
    }
}
