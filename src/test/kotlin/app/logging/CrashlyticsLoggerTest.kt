/*
 * Runs CrashReportingInitializer twice and reports one error through each of ErrorReporter's two
 * entry points. It then expects the recorded exceptions to hold each error exactly once and in
 * order. After each test it resets crashReportingHelpers to null and clears the recorded list, so
 * no logger or error carries into the next test.
 */
package app.logging

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velrobex.yunocalendar.revamp.initializer.CrashReportingInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reporting.ErrorReporter

@RunWith(RobolectricTestRunner::class)
class CrashlyticsLoggerTest {
    private val crashlytics = FirebaseCrashlytics.getInstance()

    @After fun clear() {
        ErrorReporter.crashReportingHelpers = null
        crashlytics.recordedExceptions.clear()
    }

    /** Once the initializer has run, reported errors reach Crashlytics, and running it twice adds no second logger. */
    @Test fun reportedErrorsReachCrashlytics() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        CrashReportingInitializer().create(context)
        CrashReportingInitializer().create(context)

        val pageError = IllegalStateException("page")
        val serverError = RuntimeException("server")
        ErrorReporter.report(pageError)
        ErrorReporter.reportException(serverError)

        assertEquals(listOf(pageError, serverError), crashlytics.recordedExceptions)
    }
}
