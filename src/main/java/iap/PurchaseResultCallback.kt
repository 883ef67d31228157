package iap

/**
 * Answer to a purchase-record check: onResult for non-consumable products, onSuccess with the
 * purchase data for consumable ones.
 */
interface PurchaseResultCallback {
    fun onResult(purchaseToken: String?, isPurchased: Boolean)

    fun onSuccess(purchaseToken: String?, inAppPurchaseData: String?, isValid: Boolean)

    fun onError(throwable: Throwable)
}
