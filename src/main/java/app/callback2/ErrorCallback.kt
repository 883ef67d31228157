/*
 * Receives failures reported either as a nullable Throwable or as a nullable Exception.
 */
package app.callback2

interface ErrorCallback {
    fun onError(throwable: Throwable?)
    fun onException(exception: Exception?)
}
