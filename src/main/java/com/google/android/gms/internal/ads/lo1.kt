package com.google.android.gms.internal.ads

import android.util.Log

/** Event log of the CPU-architecture check: each event is a numeric code with a message or an error. */
open class lo1 {

    open fun b(code: Int, message: String?) {
        Log.i(TAG, "$code: $message")
    }

    open fun c(code: Int, durationMs: Long, error: Throwable?) {
        Log.w(TAG, "$code (${durationMs}ms)", error)
    }

    private companion object {
        const val TAG = "CpuArch"
    }
}
