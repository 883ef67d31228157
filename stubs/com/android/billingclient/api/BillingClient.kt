/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served. Only
 * the members the app calls. There is no store: every query answers that nothing is owned, no
 * purchase is ever completed, and consuming fails with ITEM_NOT_OWNED. Only a test's own call to
 * BillingClient.markOwnedForTest makes a purchase appear.
 */
package com.android.billingclient.api

import android.content.Context
import androidx.annotation.VisibleForTesting
import org.json.JSONObject

/**
 * Imitates Play Billing with one process-wide list of owned purchases: markOwnedForTest fills it,
 * the purchase and history queries read it, and consumeAsync removes entries by token.
 */
class BillingResult(val responseCode: Int, val debugMessage: String = "")

/** A purchase as the store signs it: the JSON text and its signature. */
class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    val orderId: String? get() = json.optString("orderId").ifEmpty { null }

    val purchaseToken: String get() = json.optString("token", json.optString("purchaseToken"))

    val skus: ArrayList<String>
        get() {
            val ids = ArrayList<String>()
            val array = json.optJSONArray("productIds")
            if (array != null) {
                for (i in 0 until array.length()) ids.add(array.optString(i))
            } else if (json.has("productId")) {
                ids.add(json.optString("productId"))
            }
            return ids
        }

    /** The store writes 4 for a pending purchase; anything else reads as purchased. */
    val purchaseState: Int
        get() = if (json.optInt("purchaseState", 1) == 4) PurchaseState.PENDING else PurchaseState.PURCHASED

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class SkuDetails(val originalJson: String) {
    val sku: String get() = JSONObject(originalJson).optString("productId")
}

class PurchaseHistoryRecord(val originalJson: String, val signature: String)

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token: String? = null
        fun setPurchaseToken(purchaseToken: String): Builder = apply { token = purchaseToken }
        fun build(): ConsumeParams = ConsumeParams(requireNotNull(token) { "Purchase token must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(billingResult: BillingResult, records: List<PurchaseHistoryRecord>?)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

class SkuDetailsParams private constructor(val skuType: String, val skusList: List<String>) {
    class Builder {
        private var type = "inapp"
        private var skus: List<String> = emptyList()
        fun setType(type: String): Builder = apply { this.type = type }
        fun setSkusList(skus: List<String>): Builder = apply { this.skus = skus }
        fun build(): SkuDetailsParams = SkuDetailsParams(type, skus)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder {
        private var details: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails): Builder = apply { details = skuDetails }
        fun build(): BillingFlowParams = BillingFlowParams(requireNotNull(details) { "SkuDetails must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class BillingClient private constructor() {

    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    /**
     * This stub always returns true, even before startConnection, unlike the library, which
     * reports false until a connection is set up.
     */
    fun isReady(): Boolean = true

    /** Connects at once. */
    fun startConnection(listener: BillingClientStateListener) {
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    /** The store sells nothing here: no product has details. */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), emptyList())
    }

    /** No purchase can be completed. */
    fun launchBillingFlow(activity: android.app.Activity, params: BillingFlowParams): BillingResult =
        BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available")

    /**
     * This stub ignores the type argument, here and in the history query, and lists every owned
     * purchase, unlike the library, which returns only purchases of the requested type.
     */
    fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), owned.toList())
    }

    fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        listener.onPurchaseHistoryResponse(
            BillingResult(BillingResponseCode.OK),
            owned.map { PurchaseHistoryRecord(it.originalJson, it.signature) }
        )
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val removed = owned.removeAll { it.purchaseToken == params.purchaseToken }
        val code = if (removed) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
        listener.onConsumeResponse(BillingResult(code), params.purchaseToken)
    }

    class Builder(private val context: Context) {
        /**
         * This stub drops the listener, so onPurchasesUpdated is never called, unlike the library,
         * which sends purchase updates to it.
         */
        fun setListener(listener: PurchasesUpdatedListener): Builder = this
        fun enablePendingPurchases(): Builder = this
        fun build(): BillingClient = BillingClient()
    }

    companion object {
        private val owned = mutableListOf<Purchase>()

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)

        /** For tests only: the store reports this purchase as owned until it is consumed. */
        @VisibleForTesting
        @JvmStatic
        fun markOwnedForTest(purchase: Purchase) {
            owned.add(purchase)
        }
    }
}
