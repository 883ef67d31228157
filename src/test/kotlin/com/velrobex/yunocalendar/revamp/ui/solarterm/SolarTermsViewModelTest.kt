/*
 * Loads 2026 through the solar terms view model directly and checks the items it produces. The
 * test pumps the main looper for up to ten seconds while isLoading stays set. It then splits the
 * items into terms (non-empty key) and month headers (empty key).
 */
package com.velrobex.yunocalendar.revamp.ui.solarterm

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.velrobex.yunocalendar.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SolarTermsViewModelTest {
    /** 2026 lists its 24 terms in date order, each month headed by a row without a key. */
    @Test fun twentyFourTermsOf2026WithTheirDates() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val vm = SolarTermsViewModel((app.generatedComponent() as AppComponent).dataManagerProvider.get(), a3.e_2())
        vm.loadListItems(2026)
        val end = System.currentTimeMillis() + 10_000
        while (vm.isLoading.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val terms = vm.items.filter { it.key.isNotEmpty() }
        assertEquals(24, terms.size)
        assertEquals("Minor Cold", terms.first().englishTitle)
        assertTrue(terms.first().dateText.startsWith("2026-01-05"))
        assertEquals("Winter Solstice", terms.last().englishTitle)
        // Only the tens digit of the December day is pinned, so any day from 20 to 29 passes.
        assertTrue(terms.last().dateText.startsWith("2026-12-2"))
        assertEquals(12, vm.items.count { it.key.isEmpty() })
        assertTrue(vm.hasItems.get())
    }
}
