package iap

/**
 * Answer to a launched purchase: the order id of a verified purchase, or the failure.
 */
interface PurchaseCallback {
    fun onSuccess(purchaseToken: String?)

    fun onError(throwable: Throwable)
}
