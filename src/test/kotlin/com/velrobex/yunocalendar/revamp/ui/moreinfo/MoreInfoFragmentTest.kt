/*
 * Runs MoreInfoFragment inside a bare host activity under Robolectric and the Compose test rule.
 * It waits for the schedules page to render, clicks one entry and checks the activity intent that
 * the click starts. The host has to be registered with the shadow package manager before the
 * compose rule launches it. A rule chain makes that registration happen first.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.activity.FullScreenImageActivity
import com.velrobex.yunolibrary.ui.base.BaseNonMvvmActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A screen of the app's own base to hold the fragment, as the home screen would. */
class MoreInfoHost : BaseNonMvvmActivity()

@RunWith(RobolectricTestRunner::class)
class MoreInfoFragmentTest {
    val compose = createAndroidComposeRule<MoreInfoHost>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, MoreInfoHost::class.java))
        }
    }).around(compose)

    @Test
    fun theSchedulesPageListsItsEntriesAndAnImageEntryOpensFullScreen() {
        compose.runOnUiThread {
            // commitNow attaches the fragment synchronously on the UI thread, so the wait below
            // starts with the fragment already in place.
            compose.activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MoreInfoFragment()).commitNow()
        }
        // Each poll advances the main looper by 100 ms so posted work can run. The wait ends once
        // any node shows "Government offices", or it fails after 10 seconds.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodes(hasText("Government offices")).fetchSemanticsNodes().isNotEmpty()
        }

        compose.onNodeWithText("Songkran Festival, 13 to 15 April 2026").performClick()

        // The shadow records the started intent without launching it, so its component and extras
        // can be read directly.
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(FullScreenImageActivity::class.java.name, started.component?.className)
        // The expected id is looked up by drawable name in the app's own package, and the started
        // intent's "imageResId" extra must match it.
        val resId = compose.activity.resources.getIdentifier("holiday_songkran", "drawable", compose.activity.packageName)
        assertEquals(resId, started.getIntExtra("imageResId", 0))
    }
}
