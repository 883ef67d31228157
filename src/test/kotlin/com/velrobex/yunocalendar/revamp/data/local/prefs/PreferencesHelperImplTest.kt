/*
 * Checks PreferencesHelperImpl against the app's preferences. clearCache drops the cached solar
 * terms and the last-updated value while the token and language survive. isFirstLaunch reports
 * true once and then false. A second instance is built each time, so the values checked come from
 * storage, not from the first object.
 */
package com.velrobex.yunocalendar.revamp.data.local.prefs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesHelperImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun clearCacheDropsCachedDataButKeepsTokenAndLanguage() {
        PreferencesHelperImpl(context, Gson()).apply {
            // Read back through getApiHeaderValue, which returns the stored token unchanged.
            setToken("t0k3n")
            setLanguage("th")
            setSolarTerms(2026, listOf(SolarTerm("20260105", "Minor Cold", "", "xiaohan", "", "", "", "")))
            // Any non-zero value will do; after clearCache it reads 0.
            setLastUpdated(42L)
            clearCache()
        }
        val reopened = PreferencesHelperImpl(context, Gson())
        assertEquals("t0k3n", reopened.getApiHeaderValue())
        assertEquals("th", reopened.getLanguage())
        assertTrue(reopened.getSolarTerms(2026).isEmpty())
        assertEquals(0L, reopened.getLastUpdated())
    }

    @Test
    fun firstLaunchIsReportedOnce() {
        val helper = PreferencesHelperImpl(context, Gson())
        // The first call reports true and records the launch, so a new instance then reports
        // false.
        assertTrue(helper.isFirstLaunch())
        assertFalse(PreferencesHelperImpl(context, Gson()).isFirstLaunch())
    }
}
