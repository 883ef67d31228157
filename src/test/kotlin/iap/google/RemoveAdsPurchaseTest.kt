/*
 * Runs the remove-ads purchase through the Google billing helper and the settings view model. The
 * helper is set up with the public half of an RSA key made for each test instance, so a purchase
 * signed with its private half counts as owned and one signed with another key does not. Each case
 * restores purchases, passes the helper's purchase map to the settings view model, then checks the
 * stored ads decision and the remove-ads button title. Before each test the ads decision is reset
 * to DUNNO; after it the purchase token is consumed.
 */
package iap.google

import ads.AdsDecision
import ads.AdsRepository
import ads.adsSettingsDataStore
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.iap.IapCachedResultRepository
import app.iap.iapCachedResultDataStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel
import iap.PurchaseCallback
import iap.PurchaseResultCallback
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoveAdsPurchaseTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Read from the application's component on each access rather than once.
     */
    private val dataManager get() = ((app as MyApplication).generatedComponent() as AppComponent).dataManagerProvider.get()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val storeKey: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
    private val helper = GoogleIapHelper(IapCachedResultRepository(app.iapCachedResultDataStore)).apply {
        initialize(app, listOf(SKU), emptyList(), "", Base64.getEncoder().encodeToString(storeKey.public.encoded))
    }
    /**
     * Takes the first value of the ads flow on each read, so it reflects what the settings view
     * model stored.
     */
    private val ads get() = runBlocking { AdsRepository(app.adsSettingsDataStore).shouldShowAdsFlow.first() }

    /** A new user: no decision stored (the store outlives one test's application). */
    @Before
    fun newUser() = runBlocking {
        AdsRepository(app.adsSettingsDataStore).setAdsDecision(AdsDecision.DUNNO)
    }

    @After
    fun consumeOwned() {
        // Consumes the test token so an owned purchase does not carry into the next test.
        BillingClient.newBuilder(app).build().consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(TOKEN).build()) { _, _ -> }
    }

    @Test
    fun removeAdsReportsTheProductIsNotBoughtAndAdsStay() = runBlocking {
        var purchaseError: String? = null
        helper.launchBillingFlow(activity, SKU, object : PurchaseCallback {
            override fun onSuccess(purchaseToken: String?) = Unit
            override fun onError(throwable: Throwable) { purchaseError = throwable.message }
        })
        val settings = SettingsViewModel(dataManager)
        // The helper's map can be null when no purchases were read, and an empty map is passed
        // then.
        settings.updatePurchases(helper.purchasesMap.value ?: emptyMap())

        assertEquals("Product not available.", purchaseError)
        assertEquals(false, restore())
        assertNotEquals(AdsDecision.NO, ads)
        assertEquals("Remove ads", settings.getAdsButtonUiValues().removeAdsButtonTitle)
    }

    @Test
    fun afterTheStoreReportsThePurchaseRestoreHidesTheAds() = runBlocking {
        BillingClient.markOwnedForTest(signedPurchase(storeKey))
        val settings = SettingsViewModel(dataManager)

        assertEquals(true, restore())
        settings.updatePurchases(helper.purchasesMap.value!!)

        assertEquals(AdsDecision.NO, ads)
        assertEquals("Ads removed", settings.getAdsButtonUiValues().removeAdsButtonTitle)
    }

    @Test
    fun aPurchaseNotSignedWithTheStoresKeyIsNotOwned() = runBlocking {
        // Signed with a fresh key the helper was never given, so signature checking has to reject
        // this purchase.
        BillingClient.markOwnedForTest(signedPurchase(KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()))

        assertEquals(false, restore())
        SettingsViewModel(dataManager).updatePurchases(helper.purchasesMap.value!!)
        assertNotEquals(AdsDecision.NO, ads)
    }

    /** The settings screen's "restore purchase": read the store's purchases again, then check the record. */
    private fun restore(): Boolean? {
        // Stays null if the helper never calls onResult, which the assertions tell apart from
        // false.
        var owned: Boolean? = null
        helper.onResume(activity, true)
        helper.purchaseProduct(activity, SKU, object : PurchaseResultCallback {
            override fun onResult(purchaseToken: String?, isPurchased: Boolean) { owned = isPurchased }
            override fun onSuccess(purchaseToken: String?, inAppPurchaseData: String?, isValid: Boolean) = Unit
            override fun onError(throwable: Throwable) = Unit
        })
        return owned
    }

    private fun signedPurchase(key: KeyPair): Purchase {
        val json = """{"orderId":"GPA.3301-0001","productId":"$SKU","purchaseState":0,"purchaseToken":"$TOKEN"}"""
        // Signs the exact JSON bytes with SHA1withRSA and base64-encodes the result, so any change
        // to the JSON after signing would no longer verify.
        val signature = Signature.getInstance("SHA1withRSA").run {
            initSign(key.private)
            update(json.toByteArray())
            Base64.getEncoder().encodeToString(sign())
        }
        return Purchase(json, signature)
    }

    private companion object {
        const val SKU = "remove_ads"
        const val TOKEN = "token-remove-ads"
    }
}
