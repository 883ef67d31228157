/*
 * Holds work-runtime settings built from an a_3 builder: two fixed thread pools, a scheduler, a
 * merger factory, a runner and three fixed integers. The constructor reads only the builder's
 * scheduler and creates or sets everything else itself. b_2 lets a caller supply an instance.
 */
package androidx.work;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import scheduling.DefaultRunner;

import workruntime.DefaultWorkScheduler;
import workruntime.MergerFactory;
import workruntime.WorkScheduler;
import workruntime.WorkThreadFactory;

public final class a_2 {

    public static final class a_3 {

        public WorkScheduler a;

    }

    public interface b_2 {
        a_2 a();
    }

    public final ExecutorService a;
    public final DefaultRunner e;
    public final MergerFactory d;
    public final ExecutorService b;
    public final int f;
    public final WorkScheduler c;
    public final int g;
    public final int h;

    public a_2(a_3 builder) {
        // Set up executors.
        a = a(false);
        // The two pools differ only in the flag given to the thread factory, and each call makes a
        // new pool, so every instance owns two pools.
        b = a(true);

        // Use the default scheduler when none was set.
        WorkScheduler scheduler = builder.a;
        if (scheduler == null) {
            int defaultType = WorkScheduler.DEFAULT_TYPE;
            c = new DefaultWorkScheduler();
        } else {
            c = scheduler;
        }
        d = new MergerFactory();
        e = new DefaultRunner();

        f = 4;
        g = Integer.MAX_VALUE;
        h = 20;
    }

    // One thread fewer than the processor count, kept between 2 and 4.
    public static ExecutorService a(boolean taskExecutor) {
        // With 8 processors, min(7, 4) = 4 and max(2, 4) = 4 threads; with 2 processors, min(1, 4)
        // = 1 is raised to 2.
        int threadCount = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        return Executors.newFixedThreadPool(threadCount, new WorkThreadFactory(taskExecutor));
    }

}
