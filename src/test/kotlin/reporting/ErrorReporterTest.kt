/*
 * Registers two recording helpers on ErrorReporter, reports one throwable and one exception, and
 * checks that both helpers saw the same calls in order.
 */
package reporting

import app.callback2.ErrorCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorReporterTest {
    private class RecordingHelper : ErrorCallback {
        /**
         * Each callback appends a line naming its kind and the message, so order and routing can
         * be compared as plain strings.
         */
        val calls = mutableListOf<String>()
        override fun onError(throwable: Throwable?) { calls += "error ${throwable?.message}" }
        override fun onException(exception: Exception?) { calls += "exception ${exception?.message}" }
    }

    /**
     * The list lives on ErrorReporter and outlives a test, so it is cleared afterwards.
     */
    @After fun clear() { ErrorReporter.crashReportingHelpers = null }

    /** Throwables go to onError and Exceptions to onException of every registered helper. */
    @Test fun reportsToEveryHelper() {
        val first = RecordingHelper()
        val second = RecordingHelper()
        ErrorReporter.crashReportingHelpers = arrayListOf(first, second)

        ErrorReporter.report(IllegalStateException("page"))
        ErrorReporter.reportException(RuntimeException("server"))

        val expected = listOf("error page", "exception server")
        assertEquals(expected, first.calls)
        assertEquals(expected, second.calls)
    }
}
