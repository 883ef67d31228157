/*
 * Runs Runnables through Workers that the subclass creates in createWorker. Each direct call makes
 * a fresh Worker and wraps the task in a handle that disposes that Worker when cancelled.
 * DirectTask also releases it after a single run, while CancellableTask keeps it for repeated
 * runs. Worker.schedulePeriodically gives fixed-rate repetition: PeriodicTask reschedules itself
 * after each run and puts each new handle into a shared SequentialDisposable. Timing uses the wall
 * clock, and a drift tolerance decides when to keep the original timetable and when to restart it
 * from now.
 */
package app.reactive;

import reporting.ErrorReporter;
import app.reactive.disposables.Disposable;
import app.reactive.internal.DisposableHelper;
import app.reactive.internal.EmptyDisposable;
import app.reactive.internal.SequentialDisposable;
import app.reactive.operators.IntervalObservable;
import app.reactive.schedulers.ExecutorWorker;
import app.reactive.util.ExceptionUtils;
import app.rx.RxUtils;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    /**
     * Read once from the system property rx2.scheduler.drift-tolerance in minutes, default 15,
     * then kept in nanoseconds: 15 minutes is 900,000,000,000 ns.
     */
    public static final long DRIFT_TOLERANCE_NANOS =
            TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));

    public Disposable scheduleDirect(Runnable task) {
        return this.schedule(task, 0L, TimeUnit.NANOSECONDS);
    }

    public Disposable schedule(Runnable task, long delay, TimeUnit unit) {
        // A new Worker for each call; the returned DirectTask owns it.
        Worker worker = this.createWorker();
        RxUtils.checkRunnable(task);
        DirectTask directTask = new DirectTask(task, worker);
        worker.schedule(directTask, delay, unit);
        return directTask;
    }

    public Disposable schedulePeriodicallyDirect(IntervalObservable.IntervalTask task, long initialDelay, long period, TimeUnit unit) {
        Worker worker = this.createWorker();
        CancellableTask cancellableTask = new CancellableTask(task, worker);
        Disposable disposable = worker.schedulePeriodically(cancellableTask, initialDelay, period, unit);
        // If the worker returns the shared empty handle, that handle is passed back instead of the
        // task wrapper.
        if (disposable == EmptyDisposable.INSTANCE) {
            return disposable;
        }
        return cancellableTask;
    }

    public abstract Worker createWorker();



    public abstract static class Worker implements Disposable {

        public final Disposable schedulePeriodically(final Runnable task, final long initialDelay, final long period, TimeUnit unit) {
            SequentialDisposable first = new SequentialDisposable();
            SequentialDisposable sequential = new SequentialDisposable(first);
            long periodNanos = unit.toNanos(period);
            // Wall-clock milliseconds converted to nanoseconds, matching the readings PeriodicTask
            // takes later from the same clock.
            long nowNanos = TimeUnit.NANOSECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            // Planned time of the first run; later runs aim at this plus a whole number of
            // periods.
            long startNanos = unit.toNanos(initialDelay) + nowNanos;
            // Only the first run is scheduled here, with the caller's delay; PeriodicTask
            // schedules every later run itself.
            Disposable disposable = this.schedule(new PeriodicTask(startNanos, task, nowNanos, sequential, periodNanos), initialDelay, unit);
            if (disposable == EmptyDisposable.INSTANCE) {
                return disposable;
            } else {
                // The first run's handle goes into first, and the caller gets sequential, which
                // each PeriodicTask run updates with the next handle.
                DisposableHelper.replace(first, disposable);
                return sequential;
            }
        }

        public abstract Disposable schedule(Runnable task, long delay, TimeUnit unit);

        public final class PeriodicTask implements Runnable {

            public final long period;

            public final Runnable task;

            public final SequentialDisposable sequential;

            /**
             * Runs completed so far, used as the multiplier of period when computing the next
             * target.
             */
            public long count;

            /**
             * Clock reading from the previous run, or from scheduling time before the first run; a
             * reading far from it counts as a clock jump.
             */
            public long lastTime;

            public long startTime;

            public PeriodicTask(long startTime, Runnable task, long lastTime, SequentialDisposable sequential, long period) {
                super();
                this.task = task;
                this.sequential = sequential;
                this.period = period;
                this.lastTime = lastTime;
                this.startTime = startTime;
            }


            @Override
            public final void run() {
                this.task.run();
                // Once the handle is disposed, the chain stops and no further run is scheduled.
                if (!sequential.isDisposed()) {
                    TimeUnit unit = TimeUnit.NANOSECONDS;
                    long now = unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                    long drift = Scheduler.DRIFT_TOLERANCE_NANOS;
                    long next;
                    // Keep the fixed rate while the clock stays within the drift tolerance, otherwise restart from now
                    if (now + drift >= this.lastTime && now < this.lastTime + this.period + drift) {
                        // Example: startTime 10 s, period 1 s, count 0. A run ending at 10.2 s
                        // gives count 1 and next 11 s, so the delay is 0.8 s and lateness does not
                        // build up.
                        next = (++this.count) * this.period + this.startTime;
                    } else {
                        next = now + this.period;
                        // Rebases the timetable so later runs fall on next plus whole periods:
                        // with now 100 s, period 1 s and count becoming 3, next is 101 s and
                        // startTime 98 s.
                        this.startTime = next - this.period * (++this.count);
                    }

                    this.lastTime = now;
                    // Each reschedule goes through the same Worker, and its handle replaces the
                    // previous one in sequential.
                    DisposableHelper.replace(sequential, Worker.this.schedule(this, next - now, unit));
                }
            }
        }
    }

    public static final class CancellableTask implements Disposable, Runnable {
        public final Runnable task;
        public final Worker worker;
        /**
         * Volatile so a dispose from another thread is seen by the next run.
         */
        public volatile boolean disposed;

        public CancellableTask(IntervalObservable.IntervalTask task, Worker worker) {
            super();
            this.task = task;
            this.worker = worker;
        }


        @Override
        public final void dispose() {
            this.disposed = true;
            this.worker.dispose();
        }


        @Override
        public final void run() {
            if (!this.disposed) {
                try {
                    this.task.run();
                } catch (Throwable error) {
                    // A failing run is reported and the worker disposed before the error is
                    // rethrown wrapped by ExceptionUtils.
                    ErrorReporter.reportError(error);
                    this.worker.dispose();
                    throw ExceptionUtils.wrap(error);
                }
            }

        }
    }

    public final static class DirectTask implements Disposable, Runnable {

        public final Runnable task;
        public final Worker worker;
        /**
         * Thread executing the task, or null when it is not running; dispose uses it to detect a
         * call from inside the task.
         */
        public Thread runner;

        public DirectTask(Runnable task, Worker worker) {
            super();
            this.task = task;
            this.worker = worker;
        }

        @Override
        public final void dispose() {
            // When called from the running thread, an ExecutorWorker's executor is shut down at
            // most once, guarded by its shutdown flag, and the worker's own dispose is skipped.
            if (this.runner == Thread.currentThread()) {
                Worker current = this.worker;
                if (current instanceof ExecutorWorker) {
                    ExecutorWorker executorWorker = (ExecutorWorker) current;
                    if (!executorWorker.shutdown) {
                        executorWorker.shutdown = true;
                        executorWorker.executor.shutdown();
                    }
                    return;
                }
            }
            this.worker.dispose();
        }


        @Override
        public final void run() {
            // Recorded before running, so a dispose made by the task itself takes the same-thread
            // branch.
            this.runner = Thread.currentThread();

            try {
                this.task.run();
            } finally {
                // The worker belongs to this one task, so it is released after a single run, even
                // when the task throws.
                this.dispose();
                this.runner = null;
            }

        }
    }

}
