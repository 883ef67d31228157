package com.velrobex.yunocalendar.revamp.ui.onboarding

import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import kotlinx.coroutines.runBlocking
import lr.initOnBoarding
import onboard.OnBoardingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class OnBoardingViewModelTest {
    init {
        // App Startup (WorkManager for the push topic subscription), which a device runs with the app.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
    }

    private val dataManager = (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent)
        .dataManagerImplProvider.get()
    private val calls = mutableListOf<String>()
    private val viewModel = OnBoardingViewModel(dataManager, a3.e_2()).also {
        it.navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OnBoardingView::class.java)) { _, m, _ ->
            calls += m.name
            null
        } as OnBoardingView
    }

    private fun step() = listOf(viewModel.isFirstStepVisible.get(), viewModel.isNotificationVisible.get(), viewModel.isLastStepVisible.get())

    /** Next, then the main thread runs until the step or the view calls change (the terms step saves first). */
    private fun next() {
        val before = step() to calls.size
        viewModel.onNextClicked()
        repeat(1000) {
            ShadowLooper.idleMainLooper()
            if (step() to calls.size != before) return
            Thread.sleep(10)
        }
    }

    /** A first start shows the terms; accepting them saves the installation, then the last step leads home. */
    @Test fun acceptingTheTermsRecordsTheInstallationAndGoesHome() {
        runBlocking {
            dataManager.saveUserProfile(UserProfile())
            dataManager.saveInstallationRecord(InstallationRecord())
            initOnBoarding(viewModel)
        }
        assertEquals(listOf(true, false, false), step())

        next()
        assertNotNull(runBlocking { dataManager.getInstallationRecord() })
        assertEquals(listOf(false, false, true), step())

        next()
        assertEquals(listOf("navigateToMain"), calls)
    }

    /** A push that started the app is shown as its own step between the terms and the last step. */
    @Test fun aPushedMessageIsShownBeforeTheLastStep() {
        viewModel.titleText.set("Calendar 2027")
        viewModel.showNextScreen()
        assertEquals(listOf(false, true, false), step())
        viewModel.showNextScreen()
        assertEquals(listOf(false, false, true), step())
        assertTrue(calls.isEmpty())
    }
}
