package tasks;

import android.os.Looper;

import java.util.concurrent.ExecutionException;

import app.task.CompletableTask;

public final class Tasks {

    // Instantiated once when this class is loaded.
    static {
        new app.task.Tasks();
    }

    /**
     * Call to wait for a task. This method is used for scenarios when a background thread is
     * required to be blocked and then wait for a response.
     * Important : This method is forbidden in main thread.
     */
    public static <TResult> TResult await(final Task<TResult> task) throws ExecutionException, InterruptedException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }

        // The cast throws ClassCastException unless the task is a CompletableTask.
        final CompletableTask taskCompleted = (CompletableTask) task;
        boolean completed;
        // Read under the task's lock so state written by other threads is seen.
        synchronized (taskCompleted.lock) {
            completed = taskCompleted.completed;
        }
        if (completed) {
            if (task.isSuccessful()) {
                return task.getResult();
            } else {
                Exception exception;
                synchronized (taskCompleted.lock) {
                    exception = taskCompleted.exception;
                }
                // The failure is passed as the cause of the ExecutionException.
                throw new ExecutionException(exception);
            }
        } else {
            // Registered for both outcomes, so either success or failure can end the wait.
            final app.task.Tasks.BlockingCompletionListener listener = new app.task.Tasks.BlockingCompletionListener<>();
            task.addOnSuccessListener(listener);
            task.addOnFailureListener(listener);
            // There is no timeout; an interrupt ends the wait with InterruptedException.
            listener.latch.await(); // Forever wait.
            if (task.isSuccessful()) {
                return task.getResult();
            } else {
                Exception exception;
                synchronized (taskCompleted.lock) {
                    exception = taskCompleted.exception;
                }
                throw new ExecutionException(exception);
            }
        }
    }

}
