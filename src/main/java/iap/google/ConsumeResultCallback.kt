package iap.google

import iap.ConsumeCallback

/**
 * Passes a failed consumption to the screen's callback; a consumed product makes the helper read
 * the purchases again.
 */
class ConsumeResultCallback(
    private val callback: ConsumeCallback,
    private val helper: BillingHelper,
) : ConsumeCallback {
    override fun onError(throwable: Throwable) {
        callback.onError(throwable)
    }

    fun onSuccess() {
        androidx.appcompat.widget.k_2.k?.refreshPurchases()
    }
}
