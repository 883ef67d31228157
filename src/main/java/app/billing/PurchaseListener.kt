package app.billing

/**
 * Told how a restore or a purchase of the settings screen ended.
 */
interface PurchaseListener {
    fun onRestoreResult(message: String?, exception: String?, fetchFromApi: Boolean)

    fun onError(throwable: Throwable)

    fun onPurchaseResult(jsonReceipt: String?, isPurchased: Boolean)
}
