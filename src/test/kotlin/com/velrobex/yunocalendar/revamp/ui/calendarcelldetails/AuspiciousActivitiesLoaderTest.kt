/*
 * Runs the auspicious-activities loader directly on a day-details view model and checks what it
 * publishes. The helper binds a fixed day through calendarState and then invokes the loader in
 * runBlocking's scope, so loading is done before the live data is read. The preferred label
 * language is switched through the data manager between runs. The last test leaves calendarState
 * unset.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.velrobex.yunocalendar.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AuspiciousActivitiesLoaderTest {
    private val dataManager =
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()

    /**
     * Builds a new view model on each call, so the second language run reads freshly loaded names
     * and not the values from the first run.
     */
    private fun activitiesOf10December2026(): CalendarCellDetailsViewModel {
        val vm = CalendarCellDetailsViewModel(dataManager, a3.e_2())
        vm.calendarState.value = Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, 10) }
        runBlocking { AuspiciousActivitiesLoader(vm)(this) }
        return vm
    }

    /** The suitable and unsuitable activities are named in the language the user chose. */
    @Test
    fun activitiesAreNamedInTheChosenLanguage() {
        runBlocking { dataManager.calendarLabelPreferences.setPreferredLanguage("en") }
        val english = activitiesOf10December2026()
        assertTrue(english.calvoRioNamesLiveData.value!!.isNotEmpty())
        assertTrue(english.eventNamesLiveData.value!!.isNotEmpty())
        // Every English name may contain only Latin letters, spaces and the listed punctuation.
        assertTrue(english.calvoRioNamesLiveData.value!!.all { it.matches(Regex("[A-Za-z ,'()/-]+")) })

        runBlocking { dataManager.calendarLabelPreferences.setPreferredLanguage("zh_tw") }
        val chinese = activitiesOf10December2026()
        assertTrue(chinese.calvoRioNamesLiveData.value!!.isNotEmpty())
        // No name may contain a character between 'A' and 'z' in character code order, a range
        // that covers the Latin letters.
        assertTrue(chinese.calvoRioNamesLiveData.value!!.none { it.any { c -> c in 'A'..'z' } })
    }

    @Test
    fun withoutABoundDayNothingIsListed() {
        val vm = CalendarCellDetailsViewModel(dataManager, a3.e_2())
        runBlocking { AuspiciousActivitiesLoader(vm)(this) }
        // With no day set, the loader leaves the loading indicator on and the note editor hidden,
        // and publishes no names.
        assertTrue(vm.loadingVisible.get())
        assertFalse(vm.noteEditVisible.get())
        assertNull(vm.calvoRioNamesLiveData.value)
    }
}
