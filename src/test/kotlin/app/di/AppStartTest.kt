package app.di

import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import app.datamanager.DataManagerImpl
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.job.CheckReminderWorker
import com.velrobex.yunocalendar.revamp.ui.splash.SplashActivity
import io.github.inflationx.viewpump.ViewPump
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /** The Application builds its component, which injects it; its worker factory hands workers the one DataManager. */
    @Test fun applicationStartsAndItsComponentInjects() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        assertSame(ViewPump.get(), app.mViewPump)
        assertNotNull(app.localDataRepository)
        assertTrue(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        val component = app.generatedComponent() as AppComponent
        val worker = TestListenableWorkerBuilder.from(app, CheckReminderWorker::class.java)
            .setWorkerFactory(component.workerFactory()).build()
        assertTrue(worker.dataManager is DataManagerImpl)
        assertSame(component.dataManagerImplProvider.get(), worker.dataManager)
    }

    /**
     * App Startup (the manifest's InitializationProvider, which a device starts with the app and
     * Robolectric leaves to the test) hands WorkManager the component's worker factory and sets up
     * the purchase helper that the purchase screens read.
     */
    @Test fun workManagerIsInitialisedWithTheAppsWorkerFactory() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        val factory = (WorkManager.getInstance(app) as WorkManagerImpl).configuration.workerFactory
        assertSame((app.generatedComponent() as AppComponent).workerFactory().javaClass, factory.javaClass)
        assertTrue(iap.IapHelper.getInstance()!!.isInitialized)
    }

    /** An activity's `by viewModels()` gets its view model from ViewModelFactories, built on the app's one DataManager. */
    @Test fun activityViewModelsComeFromTheAppsComponent() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        assertSame((app.generatedComponent() as AppComponent).dataManagerProvider.get(), activity.splashViewModel.dataManager)
    }
}
