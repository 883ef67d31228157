/*
 * Runs a callable and hands its outcome to a TaskCompletionSource: the return value goes to
 * setResult and any thrown Exception to setException, so the failure is not rethrown on the
 * running thread.
 */
package app.task;

import java.util.concurrent.Callable;

import app.log.TaskCompletionSource;
import jobs.TaskCallable;

public final class CallableTaskRunnable implements Runnable {
    public final TaskCompletionSource taskCompletionSource;
    public final Callable callable;
    
    public CallableTaskRunnable(TaskCompletionSource taskCompletionSource, TaskCallable callable) {
        this.taskCompletionSource = taskCompletionSource;
        this.callable = callable;
    }
    
    @Override
    public final void run() {
        try {
            taskCompletionSource.setResult(callable.call());
        } catch (Exception e) {
            // Only Exception is caught; an Error leaves run without reaching the completion
            // source.
            taskCompletionSource.setException(e);
        }
    }
}
