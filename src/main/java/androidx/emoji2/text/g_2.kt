package androidx.emoji2.text

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import iap.google.BillingViewModel

/**
 * App code merged under this name (not an emoji2 class): a billing request run once the client
 * is connected. Kind 1 consumes the purchase.
 */
class g_2(
    private val kind: Int,
    private val purchase: Purchase,
    private val billingViewModel: BillingViewModel,
    private val listener: ConsumeResponseListener,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> billingViewModel.billingClient!!.consumeAsync(
                ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build(),
                listener
            )
        }
    }
}
