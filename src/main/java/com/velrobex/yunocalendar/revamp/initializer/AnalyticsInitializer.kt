/*
 * App Startup initializer that resets the list held in zq0.c so it holds exactly one
 * AnalyticsTracker built from the context. It creates the list when it is null and clears it
 * before adding, so a repeated run does not leave duplicates.
 */
package com.velrobex.yunocalendar.revamp.initializer

import android.content.Context
import app.analytics.AnalyticsTracker
import androidx.startup.Initializer
import com.google.android.gms.internal.ads.zq0
import preferences.PreferenceStore
import java.util.ArrayList

class AnalyticsInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val analyticsHelpers: Array<PreferenceStore> = arrayOf<PreferenceStore>(AnalyticsTracker(context))

        if (zq0.c == null) {
            zq0.c = ArrayList()
        }
        zq0.c!!.clear()
        for (helper in analyticsHelpers) {
            zq0.c!!.add(helper)
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }
}
