/*
 * Supplies the billing values BaseBillingConfig asks for: the merchant id, one product SKU and the
 * public key come from string resources. Each createPurchaseFlow call builds a new GoogleIapHelper
 * over the injected repository.
 */
package billing.config

import android.content.Context
import billing.BaseBillingConfig
import com.velrobex.thailandcalendar.R
import iap.IapRepository
import iap.google.GoogleIapHelper

/**
 * Billing configuration of the application.
 */
class BillingConfig(
    private val provider: IapRepository
) : BaseBillingConfig() {

    override fun getMerchantId(context: Context): String {
        return context.getString(R.string.merchant_id)
    }

    override fun getProductSkus(context: Context): ArrayList<String> {
        return arrayListOf(context.getString(R.string.sku_remove_ads_id))
    }

    /**
     * Always empty, so no subscription products are offered.
     */
    override fun getSubscriptionSkus(context: Context): ArrayList<String> {
        return arrayListOf()
    }

    override fun createPurchaseFlow(): GoogleIapHelper =
        GoogleIapHelper(provider)

    override fun getPublicKey(context: Context): String =
        context.getString(R.string.base64_encoded_public_key)
}
