/*
 * Bridges Choreographer frame callbacks to a FrameListener: each frame resumes the listener with
 * the current frame stage and the frame time in nanoseconds.
 */
package app.frame;

import android.view.Choreographer;

import coroutines.FrameListener;
import coroutines.FrameSupport;

import staging.FrameStage;

import timing.FrameClock;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final FrameListener frameListener;

    @Override
    public final void doFrame(long frameTimeNanos) {
        FrameListener listener = FrameCallbackAdapter.this.frameListener;
        FrameClock clock = FrameSupport.clock;
        // FrameStage.current is read at frame time, not when the adapter is built.
        listener.resume(FrameStage.current, frameTimeNanos);
    }

    public FrameCallbackAdapter(FrameListener frameListener) {

        this.frameListener = frameListener;
    }
}
