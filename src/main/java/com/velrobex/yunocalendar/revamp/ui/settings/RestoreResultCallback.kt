package com.velrobex.yunocalendar.revamp.ui.settings

import app.settings2.PurchaseCallback
import iap.PurchaseResultCallback

/** Hands the purchase-record check of "restore purchase" to the settings screen's purchase listener. */
class RestoreResultCallback(private val listener: PurchaseCallback) : PurchaseResultCallback {
    override fun onResult(purchaseToken: String?, isPurchased: Boolean) = listener.onPurchaseResult(purchaseToken, isPurchased)

    override fun onSuccess(purchaseToken: String?, inAppPurchaseData: String?, isValid: Boolean) =
        listener.onPurchaseResult(inAppPurchaseData, isValid)

    override fun onError(throwable: Throwable) = listener.onError(throwable)
}
