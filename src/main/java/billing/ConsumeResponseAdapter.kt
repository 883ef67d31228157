package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import iap.google.ConsumeResultCallback

/**
 * The billing client's consume answer, turned into success or failure of the helper's callback.
 */
class ConsumeResponseAdapter(private val callback: ConsumeResultCallback) : ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            callback.onSuccess()
        } else {
            callback.onError(Throwable("Consume failed: response code ${billingResult.responseCode}"))
        }
    }
}
