package iap.google

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

/**
 * What the billing model reports to the purchase helper.
 */
interface BillingHelper {
    fun onSkuDetailsRetrieved(skus: Map<String, SkuDetails>)

    fun onPurchasesUpdated(purchases: ArrayList<Purchase>)

    fun reportError(message: String)

    fun reportGmsUnavailable()
}
