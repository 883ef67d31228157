/*
 * Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks), which is not
 * served. Only the members the app calls.
 */
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
