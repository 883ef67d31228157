/*
 * Checks the second line of the drawer header that Main2ViewModel builds from a birthday saved
 * through BirthdayDateHelper. Each test stores a date relative to today, then calls
 * updateDrawerHeader with a user or with null, then reads the Loaded header state.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import birthday.BirthdayDateHelper
import com.velrobex.auth.YunoUser
import com.velrobex.yunocalendar.MyApplication
import navigation.NavControllerNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class Main2ViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    /**
     * The data manager comes from the application's generated component, so the view model works
     * against the same application that storeBirthday writes into.
     */
    private val vm = Main2ViewModel(NavControllerNavigator(), (app.generatedComponent() as AppComponent).dataManagerProvider.get())

    /**
     * The day is saved at 12:00 UTC, not at midnight, so a small zone offset does not move the
     * stored instant onto the neighbouring calendar day.
     */
    private fun storeBirthday(day: LocalDate) =
        BirthdayDateHelper.saveBirthday(app, Date.from(day.atTime(12, 0).toInstant(ZoneOffset.UTC)))

    /**
     * The cast throws if the header is in any state other than Loaded, and that fails the test.
     */
    private fun header() = vm.drawerHeader.value as HeaderState.Loaded

    @Test
    fun drawerShowsTheAgeFromTheStoredBirthday() {
        storeBirthday(LocalDate.now().minusYears(30))

        vm.updateDrawerHeader(YunoUser("user-1"))

        assertEquals("Age: 30 years", header().secondLineText)
    }

    @Test
    fun oneOfAUnitIsSingularAndZeroPartsAreLeftOut() {
        // One year and one day before today is 1 year, 0 months and 1 day, so the expected text
        // uses singular units and drops the month part.
        storeBirthday(LocalDate.now().minusYears(1).minusDays(1))

        vm.updateDrawerHeader(YunoUser("user-1"))

        assertEquals("Age: 1 year 1 day", header().secondLineText)
    }

    @Test
    fun signedOutDrawerAsksForSetup() {
        storeBirthday(LocalDate.now().minusYears(30))

        // With a null user the header shows the setup string, even though a birthday is stored.
        vm.updateDrawerHeader(null)

        assertEquals(app.getString(com.velrobex.thailandcalendar.R.string.drawer_setup_now), header().secondLineText)
    }
}
