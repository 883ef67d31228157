/*
 * Renders the discover tab under Robolectric with a Main2ViewModel built from the app's own
 * DataManager. The test waits until the discover state is a success, then checks that a category
 * text and a featured text appear. Tapping a category starts DiscoveryListActivity. The test reads
 * that intent back from the shadow activity to confirm the category travels as JSON carrying its
 * id. The rule chain places the activity registration outside the compose rule, so the
 * registration runs first.
 */
package app.almanac.compose

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListActivity
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import com.velrobex.yunocalendar.revamp.ui.main.MainUiState
import navigation.NavControllerNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscoverTabPageTest {
    /**
     * This is not a rule by itself; it runs only as the inner rule of the chain below.
     */
    val compose = createAndroidComposeRule<ComponentActivity>()

    /** The compose rule starts a bare ComponentActivity, which the app's manifest does not list. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun theTabShowsTheBundledCategoriesAndACategoryOpensItsList() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // The DataManager comes from the provider in the app's generated component, so the tab
        // reads the same data the screens get.
        val viewModel = Main2ViewModel(NavControllerNavigator(), (app.generatedComponent() as AppComponent).dataManagerProvider.get())
        // Starts the load that fills discoverState before anything is composed; the wait below
        // depends on that request.
        viewModel.displayDiscoverPage(false)
        compose.setContent {
            // Collected inside the composition, so the tab recomposes when the state moves on to
            // success.
            val state = viewModel.discoverState.collectAsState()
            DiscoverTabPage(
                uiState = state.value,
                isDark = false,
                onAllCategoryClick = {},
                // As the home screen's navigator does (goToDiscoveryList)
                onCategoryClick = { DiscoveryListActivity.start(compose.activity, it) },
                onFeaturedDiscoveryClick = {},
                onDiscoverySimplifiedClick = {},
                onVendorRegistrationClick = {},
                onRefreshClick = {},
                onDoneRecomposition = {},
            )
        }
        // Polls for up to 30 seconds, because the state need not be a success yet when setContent
        // returns.
        compose.waitUntil(30_000) { viewModel.discoverState.value is MainUiState.Success }

        compose.onNodeWithText("Buddhist holy days").assertExists()
        compose.onNodeWithText("Songkran 2027 on Khao San Road").assertExists()
        compose.onNodeWithText("Festivals").performClick()

        // The shadow records intents from startActivity without launching anything;
        // nextStartedActivity takes the first one recorded after the click.
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(DiscoveryListActivity::class.java.name, started.component?.className)
        // The category is passed under CATEGORY_KEY as a JSON string, so the check looks for its
        // id field in the text instead of parsing it.
        assertTrue(started.getStringExtra("CATEGORY_KEY")!!.contains("\"id\":1"))
    }
}
