package tasks;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import taskimpl.ExecutorProvider;

public final class TaskExecutors {

    public static final TaskExecutors INSTANCE = new TaskExecutors();

    public final ThreadPoolExecutor executor;

    public final ExecutorProvider.MainThreadExecutor mainThreadExecutor;


    public TaskExecutors() {
        // With an unbounded queue the pool never grows past CORE_POOL_SIZE; extra work waits in
        // the queue.
        this.executor = new ThreadPoolExecutor(ExecutorProvider.CORE_POOL_SIZE, ExecutorProvider.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Lets even core threads exit after one idle second.
        this.executor.allowCoreThreadTimeOut(true);
        this.mainThreadExecutor = ExecutorProvider.INSTANCE.mainThreadExecutor;
    }
}
