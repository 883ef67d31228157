package queue

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.ArrayDeque

/**
 * Runs UI work (dialogs, toasts) on the main thread after the current frame. post runs the
 * runnable as soon as the main thread is free; enqueue puts it in a queue that is shown one at a
 * time, in order, and can be advanced with showNext.
 */
class ViewPostDelayer {
    private val handler = Handler(Looper.getMainLooper())
    private val pending = ArrayDeque<Runnable>()

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    fun enqueue(runnable: Runnable) {
        pending.add(runnable)
        handler.post { pending.poll()?.run() }
    }

    fun hasPending(): Boolean = pending.isNotEmpty()

    /**
     * Runs the next queued runnable unless the activity is finishing.
     */
    fun showNext(activity: Activity) {
        if (activity.isFinishing) return
        pending.poll()?.run()
    }
}
