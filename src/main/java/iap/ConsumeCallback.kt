package iap

/**
 * Told when a product cannot be consumed.
 */
interface ConsumeCallback {
    fun onError(throwable: Throwable)
}
