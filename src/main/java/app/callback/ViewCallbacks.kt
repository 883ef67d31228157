/*
 * Two-outcome callback for reacting to success or failure, with no payload.
 */
package app.callback

interface ViewCallbacks {

    fun onSuccess()
    fun onFailure()
}
