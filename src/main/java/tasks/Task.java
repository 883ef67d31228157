/*
 * Subclasses expose the result, the success state and listener registration. Both add methods
 * return CompletableTask, and Tasks.await casts any Task it receives to that class.
 */
package tasks;

import app.task.CompletableTask;

/**
 * Represents the result of an asynchronous operation.
 */
public abstract class Task<TResult> {

    public abstract TResult getResult();

    public abstract CompletableTask addOnSuccessListener(OnSuccessListener listener);

    public abstract CompletableTask addOnFailureListener(OnFailureListener listener);

    public abstract boolean isSuccessful();
}
