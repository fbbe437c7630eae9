// Stands in for arch core's ArchTaskExecutor (main-thread posting).
package app.executor;

import androidx.arch.core.executor.ArchTaskExecutor;

public class MainExecutor {
    private static final MainExecutor INSTANCE = new MainExecutor();

    public static MainExecutor getInstance() {
        return INSTANCE;
    }

    public void postToMainThread(Runnable runnable) {
        ArchTaskExecutor.getInstance().postToMainThread(runnable);
    }
}
