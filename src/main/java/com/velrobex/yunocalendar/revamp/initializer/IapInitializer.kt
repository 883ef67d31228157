/*
 * App Startup initializer that sets up in-app billing. It gets IapRepository from Hilt, builds a
 * BillingConfig on it, stores that config on DismissAddFestDayItemPromptAction and creates the
 * purchase-flow helper. It then reads the subscription SKUs, product SKUs, merchant id and public
 * key from the config. Finally it publishes the helper on IapHolder and initializes it with those
 * values.
 */
package com.velrobex.yunocalendar.revamp.initializer

import android.content.Context
import androidx.startup.Initializer
import billing.config.BillingConfig
import common.DismissAddFestDayItemPromptAction
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import iapholder.IapHolder
import iap.IapRepository
import java.util.ArrayList

class IapInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val hiltEntryPoint: IapRepositoryProvider = EntryPointAccessors.fromApplication(
            context, IapRepositoryProvider::class.java
        )
        val iapRepository = hiltEntryPoint.iapRepository
        val billingConfig = BillingConfig(iapRepository)
        DismissAddFestDayItemPromptAction.billingConfig = billingConfig
        val googleIap = billingConfig.createPurchaseFlow()
        // These reads go through the static billingConfig assigned just above; moving them before
        // that assignment would make the !! throw.
        val subscriptionSkus = DismissAddFestDayItemPromptAction.billingConfig!!.getSubscriptionSkus(context)
        val powerupSkus = DismissAddFestDayItemPromptAction.billingConfig!!.getProductSkus(context)
        val merchantId = DismissAddFestDayItemPromptAction.billingConfig!!.getMerchantId(context)
        val publicKey = DismissAddFestDayItemPromptAction.billingConfig!!.getPublicKey(context)

        IapHolder.googleIapHelper = googleIap
        // Product SKUs are passed as skuIds, subscription SKUs as subsIds and the merchant id as
        // developerPayload.
        googleIap.initialize(
            context = context,
            skuIds = powerupSkus,
            subsIds = subscriptionSkus,
            developerPayload = merchantId,
            publicKey = publicKey
        )
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface IapRepositoryProvider {
        val iapRepository: IapRepository
    }
}
