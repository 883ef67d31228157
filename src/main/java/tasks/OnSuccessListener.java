package tasks;

/**
 * Listener to be invoked when the task completes successfully.
 */
public interface OnSuccessListener<TResult> {

    /**
     * Receives the task's result once it completes successfully.
     */
    void onSuccess(TResult r);
}
