/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which is not
 * served. Only the members the app calls. Nothing is sent anywhere: recorded exceptions are kept
 * in memory, oldest first.
 */
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    /** The exceptions recorded so far. */
    val recordedExceptions = mutableListOf<Throwable>()

    fun recordException(throwable: Throwable) {
        recordedExceptions += throwable
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
