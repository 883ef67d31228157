/*
 * Wraps a Play Billing client for one-time products. Building it creates the client and, once
 * connected, queries the details of skuIds and the owned purchases. Every result, purchase update
 * and error goes to viewModelListener. whenConnected opens a connection only while connected is
 * false, and BillingConnectionListener sets that flag on setup and clears it on disconnect.
 * Purchases arrive either from refreshPurchases or from the client's update listener, and both
 * pass through handlePurchases.
 */
package iap.google

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * The Play Billing client of the purchase helper: it connects, reads the products' details and
 * the owned purchases, launches purchases and reports all of it to viewModelListener.
 */
class BillingViewModel(
    activity: Context,
    private val skuIds: List<String>,
    private val subsIds: List<String>,
    val viewModelListener: BillingHelper,
    val callConsume: Boolean,
) {
    var billingClient: BillingClient? = null
    var connected = false
    var scheduledTokens: HashSet<String>? = null

    /**
     * Runs when a launched purchase flow ends. A null list on success counts as no purchases, and
     * any other code reports the debug message without touching purchases.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            handlePurchases(purchases ?: emptyList())
        } else {
            viewModelListener.reportError(billingResult.debugMessage)
        }
    }

    /**
     * Both start-up queries ask only for INAPP items, so subsIds matters only to
     * shouldQuerySubscriptions.
     */
    init {
        billingClient = BillingClient.newBuilder(activity.applicationContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        whenConnected {
            querySkuDetails()
            refreshPurchases()
        }
    }

    /**
     * When connected, the request runs at once. Otherwise each call starts a new connection with
     * its own listener, so the request runs only after a successful setup. On a failed setup the
     * request is dropped and the listener reports GMS unavailable instead.
     */
    private fun whenConnected(request: Runnable) {
        if (connected) request.run() else billingClient!!.startConnection(BillingConnectionListener(this, request))
    }

    fun shouldQuerySubscriptions(): Boolean = subsIds.isNotEmpty()

    private fun querySkuDetails() {
        val params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(skuIds).build()
        billingClient!!.querySkuDetailsAsync(params) { billingResult, details ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Keyed by sku, so a repeated sku keeps the last details. A null list becomes an
                // empty map.
                viewModelListener.onSkuDetailsRetrieved((details ?: emptyList()).associateBy { it.sku })
            } else {
                viewModelListener.reportError(billingResult.debugMessage)
            }
        }
    }

    /** Reads the owned products again and hands them to the helper. */
    fun refreshPurchases() {
        whenConnected {
            billingClient!!.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, purchases ->
                // Only response code 0 keeps the purchases; other codes pass on an empty list.
                handlePurchases(if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) purchases else emptyList())
            }
        }
    }

    /** The purchase record of the user: the owned products. */
    fun queryPurchaseHistory() = refreshPurchases()

    fun handlePurchases(purchases: List<Purchase>) {
        // The copy gives the listener a new ArrayList rather than the list the client passed in.
        viewModelListener.onPurchasesUpdated(ArrayList(purchases))
    }

    fun launchPurchase(activity: Activity, productToPurchase: SkuDetails) {
        val params = BillingFlowParams.newBuilder().setSkuDetails(productToPurchase).build()
        val result = billingClient!!.launchBillingFlow(activity, params)
        // Only a failure to start the flow is reported here. The purchase outcome comes later
        // through purchasesUpdatedListener.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            viewModelListener.reportError(result.debugMessage)
        }
    }
}
