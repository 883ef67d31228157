package app.log;

import app.task.CompletableTask;

/**
 * Completes its task once, with a result or an exception, then runs the task's listeners.
 */
public final class TaskCompletionSource<TResult> {

    public final CompletableTask<TResult> task = new CompletableTask<>();

    public void setResult(TResult result) {
        synchronized (task.lock) {
            task.completed = true;
            task.result = result;
        }
        task.notifyListeners();
    }

    public void setException(Exception exception) {
        synchronized (task.lock) {
            task.completed = true;
            task.exception = exception;
        }
        task.notifyListeners();
    }
}
