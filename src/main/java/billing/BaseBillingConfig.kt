package billing

import android.content.Context
import iap.google.GoogleIapHelper

/**
 * What the app's billing configuration gives the purchase flow: the store's merchant id and key,
 * the products and subscriptions on sale, and the purchase helper itself.
 */
abstract class BaseBillingConfig {
    abstract fun getMerchantId(context: Context): String

    abstract fun getProductSkus(context: Context): ArrayList<String>

    abstract fun getSubscriptionSkus(context: Context): ArrayList<String>

    abstract fun createPurchaseFlow(): GoogleIapHelper

    abstract fun getPublicKey(context: Context): String
}
