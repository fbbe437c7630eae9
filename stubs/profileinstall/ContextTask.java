// Stands in for the profile installer's delayed write task. No profile installer is in this
// build, so there is no profile to write when it runs.
package profileinstall;

import android.content.Context;

public class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
