/*
 * Builds Main2ViewModel on the app component's DataManager and opens its years page. It renders
 * YearsRouteContent, waits until "March" appears, taps it and checks the single click callback.
 * The RuleChain runs the ExternalResource before the compose rule, so ComponentActivity is
 * registered with the shadow package manager before the compose rule needs it. Otherwise the host
 * activity could not be resolved.
 */
package app.main.actions

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import navigation.NavControllerNavigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class YearsRouteContentTest {
    val compose = createComposeRule()

    /**
     * The compose field has no rule annotation of its own; it runs only through this chain, which
     * fixes its order after the registration.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun yearsTabListsTheMonthsOfThisYearAndATapGivesYearAndMonth() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val vm = Main2ViewModel(NavControllerNavigator(), (app.generatedComponent() as AppComponent).dataManagerProvider.get())
        // Runs whatever the view model has posted to the main looper before the page is opened.
        shadowOf(Looper.getMainLooper()).idle()
        // Opening the years tab, as the destination listener does.
        vm.displayYearActionPage(false)
        val clicks = ArrayList<List<Int>>()
        compose.setContent {
            YearsRouteContent(vm) { item, a, b, c -> clicks.add(listOf(item.type, a, b, c)) }
        }
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // The month list appears only after loading. The count-based check waits up to 30 s
        // without throwing while nothing matches.
        compose.waitUntil(30_000) { compose.onAllNodesWithTextCount("March") > 0 }
        // substring = true, because the year may sit inside a longer label.
        compose.onNodeWithText(year.toString(), substring = true).assertExists()

        compose.onNodeWithText("March").performClick()

        // The type is 1 and the year is the current one. The first month value is 2 for March,
        // 0-based like Calendar.MONTH.
        assertEquals(listOf(listOf(1, year, 2, 2)), clicks)
    }

    /**
     * Counts matches instead of asserting, so it can serve as a boolean wait condition.
     */
    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
