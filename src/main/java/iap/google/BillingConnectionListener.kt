package iap.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * Runs queryHandler once the billing client is connected; a failed setup means the store is not
 * available.
 */
class BillingConnectionListener(
    private val xBilling: BillingViewModel,
    private val queryHandler: Runnable,
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            xBilling.connected = true
            queryHandler.run()
        } else {
            xBilling.viewModelListener.reportGmsUnavailable()
        }
    }

    override fun onBillingServiceDisconnected() {
        xBilling.connected = false
    }
}
