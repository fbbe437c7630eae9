// Stands in for core's posted "typeface retrieved" callback.
package app.font;

import android.graphics.Typeface;

import app.task.dispatch.TypefaceCallback;

public class ResultRunnable implements Runnable {
    public final Object owner;
    public final TypefaceCallback callback;
    public final Typeface typeface;

    public ResultRunnable(Object owner, TypefaceCallback callback, Typeface typeface, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
