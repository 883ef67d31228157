package tasks;

/**
 * Listener to be invoked when a task fails.
 */
public interface OnFailureListener {

    /**
     * Receives the exception that made the task fail.
     */
    void onFailure(Exception e);
}
