/*
 * Sends every non-null throwable or exception it is given to Firebase Crashlytics as a recorded
 * exception and ignores nulls.
 */
package app.logging

import app.callback2.ErrorCallback

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger : ErrorCallback {

    /**
     * Lazy, so the Crashlytics instance is fetched only when the first non-null report arrives.
     */
    private val  crashlyticsLazy = lazy {
        FirebaseCrashlytics.getInstance()
    }

    override fun onError(t: Throwable?) {
        t?.let {
            crashlyticsLazy.value.recordException(it)
        }
    }

    override fun onException(e: Exception?) {
        e?.let {
            crashlyticsLazy.value.recordException(e)
        }
    }
}
