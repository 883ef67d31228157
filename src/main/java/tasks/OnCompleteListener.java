/*
 * Callback handed the whole Task on completion, to query its outcome itself.
 */
package tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
