// Stands in for core's posted "typeface request failed" callback.
package app.tasks;

import app.task.dispatch.TypefaceCallback;

public class PostedTask implements Runnable {
    public final Object owner;
    public final TypefaceCallback callback;
    public final int status;

    public PostedTask(Object owner, TypefaceCallback callback, int status, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(status);
    }
}
