/*
 * App Startup initializer that fills ErrorReporter.crashReportingHelpers with a single
 * CrashlyticsLogger. It creates the list when it is null and clears it first, so repeated runs do
 * not add duplicates.
 */
package com.velrobex.yunocalendar.revamp.initializer

import android.content.Context
import androidx.startup.Initializer
import app.callback2.ErrorCallback
import app.logging.CrashlyticsLogger
import reporting.ErrorReporter
import java.util.ArrayList

class CrashReportingInitializer : Initializer<Unit>  {
    override fun create(context: Context)  {
        val crashReportingHelpers: Array<ErrorCallback> = arrayOf<ErrorCallback>(CrashlyticsLogger())

        if (ErrorReporter.crashReportingHelpers == null) {
            ErrorReporter.crashReportingHelpers = ArrayList()
        }
        ErrorReporter.crashReportingHelpers!!.clear()
        for (helper in crashReportingHelpers) {
            ErrorReporter.crashReportingHelpers!!.add(helper)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Makes App Startup run AnalyticsInitializer before this one.
        return mutableListOf(AnalyticsInitializer::class.java)
    }
}
