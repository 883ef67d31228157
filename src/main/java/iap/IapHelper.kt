package iap

import androidx.activity.ComponentActivity
import iapholder.IapHolder
import kotlinx.coroutines.flow.StateFlow

/**
 * The purchase helper as the screens use it: ownership of each product, purchase, restore (a
 * purchase-record check) and consumption.
 */
interface IapHelper {
    val purchasesMap: StateFlow<Map<String, Boolean>?>

    val isInitialized: Boolean

    fun purchaseProduct(activity: ComponentActivity, productId: String, callback: PurchaseResultCallback)

    fun onResume(activity: ComponentActivity, shouldReloadPurchases: Boolean)

    fun consumeProduct(activity: ComponentActivity, productId: String, callback: ConsumeCallback)

    fun setActivity(activity: ComponentActivity)

    fun checkPurchaseRecord(
        activity: ComponentActivity,
        productId: String,
        callback: PurchaseResultCallback,
        isConsumable: Boolean
    )

    fun onDestroy()

    fun onCleared()

    fun launchBillingFlow(activity: ComponentActivity, productId: String, callback: PurchaseCallback)

    companion object {
        /** The app's purchase helper, or null before IapInitializer has run. */
        fun getInstance(): IapHelper? = IapHolder.googleIapHelper
    }
}
