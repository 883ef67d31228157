/*
 * Checks how BaseAdsViewModel2 combines the stored ads decision with the user profile. DataManager
 * is implemented by a java.lang.reflect.Proxy that answers only the application context, an empty
 * access token and the given profile, and returns null for every other method. The view model
 * therefore sees just these values.
 */
package app.ui.base

import ads.AdsDecision
import ads.AdsRepository
import ads.adsSettingsDataStore
import app.datamanager.DataManager
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class BaseAdsViewModel2Test {
    private val context = RuntimeEnvironment.getApplication()

    private class TestViewModel(dataManager: DataManager) : BaseAdsViewModel2<ErrorView>(dataManager, a3.e_2())

    private fun viewModelFor(profile: UserProfile?) = TestViewModel(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DataManager::class.java)) { _, method, _ ->
            when (method.name) {
                "getApplicationContext" -> context
                "getAccessToken" -> ""
                "getUserProfile" -> profile
                else -> null
            }
        } as DataManager
    )

    /** The ads setting says YES, but a profile whose account has ads removed never shows ads. */
    @Test fun profileWithoutAdsForcesNo() = runBlocking {
        // YES is stored first, so the only difference between the two asserts is the profile's
        // showAds flag.
        AdsRepository(context.adsSettingsDataStore).setAdsDecision(AdsDecision.YES)
        assertEquals(AdsDecision.NO, viewModelFor(UserProfile(showAds = false)).shouldShowAdsFlow.first())
        assertEquals(AdsDecision.YES, viewModelFor(UserProfile(showAds = true)).shouldShowAdsFlow.first())
    }
}
