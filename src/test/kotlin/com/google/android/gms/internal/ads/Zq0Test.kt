/*
 * Checks that calls made through zq0 reach every PreferenceStore in the list zq0.c, in
 * registration order. RecordingTracker implements PreferenceStore and records each call as a
 * tagged string. Both trackers must therefore end with the same three entries.
 */
package com.google.android.gms.internal.ads

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class Zq0Test {
    /**
     * Its tags do not follow the interface names: replaceValue is logged as an event, putValue as
     * a property and removeValue as a screen, matching the expected list below.
     */
    private class RecordingTracker : PreferenceStore {
        val calls = mutableListOf<String>()
        override fun replaceValue(context: Context, key: String, value: String) { calls += "event $key/$value" }
        override fun putValue(context: Context, key: String, value: String) { calls += "property $key=$value" }
        override fun removeValue(context: Context, key: String) { calls += "screen $key" }
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Resets the shared list after each test so these trackers do not stay registered for the next
     * one.
     */
    @After fun clear() { zq0.c = ArrayList() }

    /** Events, screen views and the logged-in property reach every registered tracker, in order. */
    @Test fun dispatchesToEveryTracker() {
        val first = RecordingTracker()
        val second = RecordingTracker()
        zq0.c = arrayListOf(first, second)

        zq0.b(context, "User Auth", "User Logged In")
        zq0.c(context, "Holidays Screen")
        // This call is expected to reach putValue with the key logged_in and the value Yes.
        zq0.d(context, "Yes")

        val expected = listOf("event User Auth/User Logged In", "screen Holidays Screen", "property logged_in=Yes")
        assertEquals(expected, first.calls)
        assertEquals(expected, second.calls)
    }
}
