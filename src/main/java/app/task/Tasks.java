/*
 * Provides a listener that releases one waiting thread when a task either succeeds or fails, using
 * a latch of count one.
 */
package app.task;

import java.util.concurrent.CountDownLatch;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;

public final class Tasks {
    public static final class BlockingCompletionListener<TResult> implements OnFailureListener, OnSuccessListener<TResult> {
        public final CountDownLatch latch = new CountDownLatch(1);
        
        @Override
        public final void onFailure(Exception exception) {
            // Either callback brings the latch to zero, and a second call leaves it at zero, so a
            // waiter on the latch is released by whichever callback comes first.
            latch.countDown();
        }
        
        @Override
        public final void onSuccess(TResult result) {
            latch.countDown();
        }
    }
}
