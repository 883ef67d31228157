/*
 * Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks), which is not
 * served. Only the members the app calls. The stand-in tasks are complete when made, so await
 * returns at once.
 */
package com.google.android.gms.tasks

import java.util.concurrent.ExecutionException

object Tasks {
    /** The task's result, or an ExecutionException wrapping its failure. */
    @JvmStatic
    fun <T> await(task: Task<T>): T? {
        task.exception?.let { throw ExecutionException(it) }
        return task.result
    }
}
