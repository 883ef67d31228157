/*
 * Exposes a shared singleton holding an executor that posts work to the Android main thread, plus
 * thread pool sizes derived from the processor count.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    
    public static final TaskExecutors INSTANCE = new TaskExecutors();
    
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;
    
    public final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
    
    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Example: 4 available processors give 5 core threads and a maximum of 9.
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = availableProcessors * 2 + 1;
    }
    
    public static final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            // Each call builds a Handler on the main Looper and posts to it; the runnable runs
            // later on the main thread while execute returns at once.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
