/*
 * Feeds DestinationChangedListener bare NavDestinations that carry only a route, and checks the
 * toolbar title it puts on the view model and the tab-bar flag it sets; each test makes a single
 * call.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.MyApplication
import navigation.NavControllerNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DestinationChangedListenerTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    /**
     * The title is read back from vm.toolbarTitle, not from the title state handed to the
     * listener.
     */
    private val vm = Main2ViewModel(NavControllerNavigator(), (app.generatedComponent() as AppComponent).dataManagerProvider.get())
    private val title = mutableStateOf("")
    /**
     * Starts false so a test can see whether the listener touched it; the home route is expected
     * to leave it false.
     */
    private val tabBarVisible = mutableStateOf(false)
    private val listener = DestinationChangedListener(vm, title, tabBarVisible)

    /**
     * Each call uses a new NavHostController and passes no arguments, so only the route tells
     * destinations apart.
     */
    private fun go(route: String) =
        listener.onDestinationChanged(NavHostController(app), NavDestination("test").apply { this.route = route }, null)

    @Test
    fun openingTheCalendarsTabShowsItsTitleAndTheTabBar() {
        go("years")

        assertEquals(app.getString(R.string.tab_calendars), vm.toolbarTitle.value)
        assertTrue(tabBarVisible.value)
    }

    @Test
    fun goingHomeKeepsTheTabBarAsItWas() {
        go("home")

        assertEquals(app.getString(R.string.toolbar_app_name), vm.toolbarTitle.value)
        assertFalse(tabBarVisible.value)
    }
}
