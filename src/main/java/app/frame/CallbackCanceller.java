/*
 * Cancels a posted Runnable by removing its pending runs from the host's handler; it needs the
 * same instance that was posted.
 */
package app.frame;

import coroutines.Cancelable;

public final class CallbackCanceller implements Cancelable {
    
    @Override
    public final void cancel() {
        this.host.handler.removeCallbacks(this.callback);
    }
    public final ViewHost host;
    
    public final Runnable callback;

    public CallbackCanceller(ViewHost host, Runnable callback) {

        this.host = host;
        this.callback = callback;
    }
}
