/*
 * Holds a task's outcome (completed flag, result and exception) guarded by one lock, along with a
 * list of completion listeners. Listeners added before completion are queued and later run by
 * notifyListeners, which then drops the list. Listeners added after completion run at once on the
 * adding thread. Success and failure listeners are wrapped so that the user callback is posted to
 * the main thread rather than run in place.
 */
package app.task;

import java.util.ArrayList;
import java.util.Iterator;

import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;

public final class CompletableTask<TResult> extends Task<TResult> {
    public boolean completed;
    public TResult result;
    public Exception exception;
    public final Object lock = new Object();
    public ArrayList listeners = new ArrayList();
    
    @Override
    public final CompletableTask addOnFailureListener(OnFailureListener listener) {
        TaskExecutors.MainThreadExecutor executor = tasks.TaskExecutors.INSTANCE.mainThreadExecutor;
        OnFailureCompleteListener failureCompleteListener = new OnFailureCompleteListener<TResult>(executor, listener);
        boolean isCompleted;
        
        synchronized (lock) {
            synchronized (lock) {
                // Java monitors are reentrant, so locking the same object again inside its own
                // block cannot deadlock.
                isCompleted = completed;
            }
            if (!isCompleted) {
                listeners.add(failureCompleteListener);
            }
        }
        // The check and the enqueue happen in one critical section, so a listener is either queued
        // or called directly, never both; the direct call runs outside the lock.
        if (isCompleted) {
            failureCompleteListener.onComplete(this);
        }
        return this;
    }
    
    @Override
    public final CompletableTask addOnSuccessListener(OnSuccessListener listener) {
        TaskExecutors.MainThreadExecutor executor = tasks.TaskExecutors.INSTANCE.mainThreadExecutor;
        OnSuccessCompleteListener successCompleteListener = new OnSuccessCompleteListener<TResult>(executor, listener);
        boolean isCompleted;
        
        synchronized (lock) {
            synchronized (lock) {
                isCompleted = completed;
            }
            if (!isCompleted) {
                listeners.add(successCompleteListener);
            }
        }
        if (isCompleted) {
            successCompleteListener.onComplete(this);
        }
        return this;
    }
    
    @Override
    public final TResult getResult() {
        synchronized (lock) {
            if (exception != null) {
                // A failed task rethrows its exception wrapped in RuntimeException; before
                // completion this returns the current result field, which may be null.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }
    
    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // False both before completion and after a failure.
            return completed && exception == null;
        }
    }
    
    public final void notifyListeners() {
        synchronized (lock) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                OnCompleteListener completeListener = (OnCompleteListener) it.next();
                try {
                    // Runs while holding lock; the wrapper listeners only post to the main thread,
                    // so user callbacks run later, outside it. A listener that throws stops the
                    // loop and leaves the list in place.
                    completeListener.onComplete(this);
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }
            }
            // Nulling the list releases the listeners once every one has run.
            listeners = null;
        }
    }
}
