/*
 * Renders DrawerSheetContent on its own in a plain ComponentActivity and checks that the age
 * worked out from a stored birthday and the birthdays row appear. The birthday is saved and the
 * view model's drawer header is filled before the content is set, and the content collects that
 * header as state.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import birthday.BirthdayDateHelper
import com.velrobex.auth.YunoUser
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import navigation.NavControllerNavigator
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DrawerSheetContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private val vm = Main2ViewModel(NavControllerNavigator(), (app.generatedComponent() as AppComponent).dataManagerProvider.get())

    @Test
    fun drawerShowsTheAgeFromTheStoredBirthday() {
        // Noon UTC keeps the stored date on the same calendar day in any zone within twelve hours
        // of UTC, so the age reads 30 there.
        BirthdayDateHelper.saveBirthday(app, Date.from(LocalDate.now().minusYears(30).atTime(12, 0).toInstant(ZoneOffset.UTC)))
        // Builds the header for a user that has only an id; the content reads it from
        // vm.drawerHeader.
        vm.updateDrawerHeader(YunoUser("user-1"))

        // Frames are advanced only by the test, so an animation left running elsewhere in the run can't keep it waiting.
        compose.mainClock.autoAdvance = false
        // setup() takes the activity to resumed before the content is set; DrawerSheetContent
        // returns a function, which the trailing parentheses call at once inside setContent.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The drawer is passed as open, the flag as true and the profile as an empty
            // UserProfile.
            DrawerSheetContent(
                vm,
                mutableStateOf(true),
                mutableStateOf(UserProfile()),
                vm.drawerHeader.collectAsState(),
                rememberCoroutineScope(),
                rememberDrawerState(DrawerValue.Open)
            )()
        }

        // The expected text is English, so the check depends on the default English resources.
        compose.onNodeWithText("Age: 30 years").assertExists()
        compose.onNodeWithText(app.getString(com.velrobex.thailandcalendar.R.string.birthdays)).assertExists()
    }
}
