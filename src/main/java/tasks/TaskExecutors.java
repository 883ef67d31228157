/*
 * Builds one shared background thread pool sized by the constants in app.task.TaskExecutors and
 * reuses that class's main-thread executor.
 */
package tasks;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


public final class TaskExecutors {

    public static final TaskExecutors INSTANCE = new TaskExecutors();

    public final ThreadPoolExecutor executor;

    public final app.task.TaskExecutors.MainThreadExecutor mainThreadExecutor;


    public TaskExecutors() {
        // The queue is unbounded, so submitted work waits in it rather than starting threads
        // beyond the core size.
        this.executor = new ThreadPoolExecutor(app.task.TaskExecutors.CORE_POOL_SIZE, app.task.TaskExecutors.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Core threads also exit after one idle second, so an unused pool holds no threads.
        this.executor.allowCoreThreadTimeOut(true);
        this.mainThreadExecutor = app.task.TaskExecutors.INSTANCE.mainThreadExecutor;
    }
}
