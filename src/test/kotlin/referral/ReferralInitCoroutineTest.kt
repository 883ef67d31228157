/*
 * Builds the referral view model over a proxy data manager that answers a handful of calls by
 * method name. It then runs initReferral and checks the code, days left, share flag and loading
 * flag that it sets.
 */
package referral

import app.datamanager.DataManager
import com.velrobex.yunocalendar.revamp.data.remote.model.Referral
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.ui.referral.ReferralViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ReferralInitCoroutineTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun viewModelFor(referral: Referral) = ReferralViewModel(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DataManager::class.java)) { _, method, _ ->
            when (method.name) {
                "getApplicationContext" -> context
                "getAccessToken" -> ""
                "getReferral" -> referral
                "getUserProfile" -> UserProfile(premium = true)
                "isFirstLaunch" -> false
                else -> null
            }
        } as DataManager,
        a3.e_2()
    )

    /** The screen shows the code and the days left (hours rounded up); sharing needs under 600 claimable hours. */
    @Test fun fillsTheReferralScreen() = runBlocking {
        val viewModel = viewModelFor(Referral("ABC123", 7, 49, 599))
        viewModel.initReferral()
        assertEquals("ABC123", viewModel.referralCode.get())
        // 49 hours left is just over two days and rounds up to 3 days.
        assertEquals("3 days remaining", viewModel.referralLink.get())
        assertTrue(viewModel.isShareEnabled.get())
        assertFalse(viewModel.isLoading.get())

        // 600 claimable hours is not under 600, so sharing turns off; 599 above left it on.
        val full = viewModelFor(Referral("ABC123", 7, 49, 600))
        full.initReferral()
        assertFalse(full.isShareEnabled.get())
    }
}
