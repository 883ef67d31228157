/*
 * Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks), which is not
 * served; used by the Firebase Auth and Google sign-in stand-ins. Only the members the app calls.
 * A task is created already complete; listeners are called on the main thread, after the caller
 * returns.
 */
package com.google.android.gms.tasks

import android.app.Activity
import android.os.Handler
import android.os.Looper

class Task<T> internal constructor(private val value: T?, private val error: Exception?) {
    val isSuccessful: Boolean get() = error == null

    val result: T? get() = value

    val exception: Exception? get() = error

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
        return this
    }

    /** As the real one, the listener is dropped if the activity is destroyed before it runs. */
    fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<T>): Task<T> {
        Handler(Looper.getMainLooper()).post { if (!activity.isDestroyed) listener.onComplete(this) }
        return this
    }

    internal companion object {
        fun <T> succeeded(value: T?) = Task(value, null)

        fun <T> failed(error: Exception) = Task<T>(null, error)
    }
}
