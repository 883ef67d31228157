package jobs;

import java.util.concurrent.Callable;

/**
 * The work of a task: computes its result, or throws.
 */
public interface TaskCallable<T> extends Callable<T> {
}
