/*
 * Adapts an OnFailureListener to OnCompleteListener: when the finished task is not successful, it
 * posts a runnable to the executor that reads the task's exception and calls the listener. The
 * listener field is read under this object's lock and the exception under the task's lock.
 */
package app.task;

import java.util.concurrent.Executor;

import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.Task;

public final class OnFailureCompleteListener<TResult> implements OnCompleteListener<TResult> {
    public final Object lock = new Object();
    public OnFailureListener listener;
    public Executor executor;
    
    public OnFailureCompleteListener(TaskExecutors.MainThreadExecutor executor, OnFailureListener listener) {
        this.listener = listener;
        this.executor = executor;
    }
    
    @Override
    public final void onComplete(Task<TResult> task) {
        // isSuccessful is also false for a task not yet completed; in that case the listener
        // receives whatever the exception field holds, possibly null.
        if (!task.isSuccessful()) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (lock) {
                        OnFailureListener failureListener = listener;
                        if (failureListener != null) {
                            // The cast requires the task to be a CompletableTask; any other Task
                            // fails here with ClassCastException inside the posted runnable.
                            CompletableTask completableTask = (CompletableTask) task;
                            Exception exception;
                            synchronized (completableTask.lock) {
                                exception = completableTask.exception;
                            }
                            failureListener.onFailure(exception);
                        }
                    }
                }
            });
        }
    }
}
