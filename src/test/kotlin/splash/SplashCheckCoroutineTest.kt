/*
 * Saves an installation record through the app's real data manager and runs the splash check
 * coroutine against a view model whose navigator records each call's method name. It then checks
 * where the start goes.
 */
package splash

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.revamp.ui.splash.SplashViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SplashCheckCoroutineTest {
    private val dataManager = (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent)
        .dataManagerImplProvider.get()

    private fun routeWith(record: InstallationRecord): List<String> = runBlocking {
        dataManager.saveInstallationRecord(record)
        val calls = mutableListOf<String>()
        val viewModel = SplashViewModel(dataManager, a3.e_2())
        // The proxy navigator does nothing but log method names, so the result lists every
        // navigation in call order.
        viewModel.navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SplashNavigator::class.java)) { _, m, _ ->
            calls += m.name
            null
        } as SplashNavigator
        // Invoked inside runBlocking, which waits for the call to return before the recorded names
        // are handed back.
        SplashCheckCoroutine(viewModel)()
        calls
    }

    /** No record saved yet (a first start) and records first made before version 377 go to onboarding. */
    @Test fun firstStartAndOldInstallationsGoToOnboarding() {
        assertEquals(listOf("navigateToOnboarding"), routeWith(InstallationRecord()))
        // 376 is below 377, so this older installation goes to onboarding, like a missing record.
        assertEquals(listOf("navigateToOnboarding"), routeWith(InstallationRecord("id-1", 1L, 376)))
    }

    /** An installation first made at version 377 or later goes straight to home. */
    @Test fun laterStartsGoHome() {
        // 377 itself already counts as a later installation.
        assertEquals(listOf("navigateToHome"), routeWith(InstallationRecord("id-1", 1L, 377)))
    }
}
