/*
 * Adapts an OnSuccessListener to OnCompleteListener: for a successful task it posts a runnable to
 * the executor, which reads the listener under this object's lock and passes it the task's result.
 */
package app.task;

import java.util.concurrent.Executor;

import tasks.OnCompleteListener;
import tasks.OnSuccessListener;
import tasks.Task;

public final class OnSuccessCompleteListener<TResult> implements OnCompleteListener<TResult> {
    
    public final Object lock = new Object();
    public OnSuccessListener<TResult> listener;
    public Executor executor;
    
    public OnSuccessCompleteListener(TaskExecutors.MainThreadExecutor executor, OnSuccessListener listener) {
        this.listener = listener;
        this.executor = executor;
    }
    
    @Override
    public final void onComplete(Task<TResult> task) {
        if (task.isSuccessful()) {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (lock) {
                        OnSuccessListener<TResult> successListener = listener;
                        if (successListener != null) {
                            // getResult is called when the runnable runs on the executor, not when
                            // onComplete was called; for a successful task it returns without
                            // throwing.
                            successListener.onSuccess(task.getResult());
                        }
                    }
                }
            });
        }
    }
}
