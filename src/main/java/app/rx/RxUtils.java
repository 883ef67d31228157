/*
 * Static RxJava helpers. createScheduler runs a callable and sends every failure through
 * ExceptionHelper.wrapOrThrow. reportUndeliverableError normalizes an error and hands it to the
 * current thread's uncaught-exception handler. checkRunnable rejects null.
 */
package app.rx;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.internal.util.ExceptionHelper;

public final class RxUtils {
    public static Scheduler createScheduler(Callable<Scheduler> callable) {
        Object obj;
        try {
            obj = callable.call();
            // A null result is turned into an exception here rather than returned, so callers
            // never receive a null Scheduler.
            if (obj == null) {
                throw new NullPointerException("Scheduler Callable result can't be null");
            }
            return (Scheduler) obj;
        } catch (Throwable e) {
            // Any failure, including the null check above, leaves through ExceptionHelper.wrapOrThrow.
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * For example, an IllegalStateException passes through unchanged, while an IOException arrives
     * at the handler wrapped in an UndeliverableException.
     */
    public static void reportUndeliverableError(Throwable e) {
        if (e == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Errors of other types are wrapped before being handed on
            boolean isKnownError = e instanceof OnErrorNotImplementedException || e instanceof MissingBackpressureException
                    || e instanceof IllegalStateException || e instanceof NullPointerException
                    || e instanceof IllegalArgumentException || e instanceof CompositeException;

            if (!isKnownError) {
                e = new UndeliverableException(e);
            }
        }

        // The stack trace is printed before the handler runs, so it is logged even if the handler
        // ends the thread.
        e.printStackTrace();
        Thread t = Thread.currentThread();
        // Thread.getUncaughtExceptionHandler falls back to the thread's group when no handler was
        // set on the thread.
        t.getUncaughtExceptionHandler().uncaughtException(t, e);
    }

    /**
     * Throws NullPointerException for null; otherwise it returns without doing anything.
     */
    public static void checkRunnable(Runnable r) {
        if (r == null) {
            throw new NullPointerException("run is null");
        }
    }
}
