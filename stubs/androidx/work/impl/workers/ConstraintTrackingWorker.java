// Stands in for WorkManager's ConstraintTrackingWorker (TaskRunnable case 9, DispatchRunnable kind 8):
// m context, n parameters, q parameters handed to the delegate, r lock, s constraints unmet,
// t result future, u the delegate worker. DispatchRunnable reads r, s, t as lock,
// areConstraintsUnmet, future.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.ListenableWorker;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

import futures.SettableFuture;

public class ConstraintTrackingWorker {
    public Context m;
    public Params n;
    public Object q;
    public final Object r = new Object();
    public boolean s;
    public SettableFuture<Object> t = new SettableFuture<>();
    public ListenableWorker u;

    public Object getLock() {
        return r;
    }

    public boolean getAreConstraintsUnmet() {
        return s;
    }

    public SettableFuture<Object> getFuture() {
        return t;
    }

    /** a the work id, b its input data, c the executor for callbacks. */
    public static class Params {
        public UUID a;
        public Data b;
        public Executor c;
    }

    public static class Data {
        public Map<String, Object> a;
    }
}
