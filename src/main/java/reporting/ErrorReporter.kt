package reporting

import app.callback2.ErrorCallback

/**
 * Hands caught failures to the crash-reporting helpers that CrashReportingInitializer registers.
 * A Throwable goes to each helper's onError, an Exception to its onException. With no helpers
 * registered nothing is reported.
 */
object ErrorReporter {
    @JvmField
    var crashReportingHelpers: ArrayList<ErrorCallback>? = null

    @JvmStatic
    fun report(throwable: Throwable) {
        crashReportingHelpers?.forEach { it.onError(throwable) }
    }

    @JvmStatic
    fun reportError(throwable: Throwable) = report(throwable)

    @JvmStatic
    fun logError(throwable: Throwable) = report(throwable)

    @JvmStatic
    fun logThrowable(throwable: Throwable) = report(throwable)

    @JvmStatic
    fun e(throwable: Throwable) = report(throwable)

    @JvmStatic
    fun reportException(exception: Exception) {
        crashReportingHelpers?.forEach { it.onException(exception) }
    }

    @JvmStatic
    fun logException(exception: Exception) = reportException(exception)

    @JvmStatic
    fun d(exception: Exception) = reportException(exception)
}
