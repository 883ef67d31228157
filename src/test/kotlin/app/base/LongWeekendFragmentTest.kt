/*
 * Launches SolarTermsActivity for 2026 only to host a LongWeekendFragment, which is added over its
 * content view. The test then counts Compose text nodes until the long-weekend list has loaded.
 * Before each look, count advances the main looper by 100 ms, so the wait loop lets posted work
 * move forward.
 */
package app.base

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LongWeekendFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The pager's long-weekend page of 2026 (hosted here in a built screen) lists the long weekends with their days. */
    @Test fun longWeekendPageOf2026ListsTheirDays() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SolarTermsActivity::class.java).putExtra("year", 2026)
        val scenario = ActivityScenario.launch<SolarTermsActivity>(intent)
        // commitNow attaches the fragment before onActivity returns, so its composition exists
        // when the wait starts.
        scenario.onActivity {
            it.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, LongWeekendFragment.newInstance(2026, 0, false))
                .commitNow()
        }

        compose.waitUntil(20_000) { count("Chakri Memorial Day") > 0 }
        assertEquals(3, count("Songkran Festival"))
    }

    private fun count(text: String): Int {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Searching the unmerged tree counts each text node separately, even where a row merges
        // its children's semantics.
        return compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().size
    }
}
