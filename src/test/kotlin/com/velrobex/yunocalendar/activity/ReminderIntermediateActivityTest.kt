/*
 * Drives ReminderIntermediateActivity with a dateKey extra, the way a tapped reminder would. It
 * checks that the activity forwards to Main2Activity with the same date and finishes itself.
 * setup() runs the full create-start-resume path, so the forward has already happened before the
 * assertions.
 */
package com.velrobex.yunocalendar.activity

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderIntermediateActivityTest {
    /** A tapped reminder opens home on the reminded date and leaves nothing of itself behind. */
    @Test fun reminderTapOpensHomeOnThatDate() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReminderIntermediateActivity::class.java)
            .putExtra("dateKey", "20270101")
        val activity = Robolectric.buildActivity(ReminderIntermediateActivity::class.java, intent).setup().get()

        // nextStartedActivity is null if nothing was started, which would make next.component
        // fail.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.velrobex.yunocalendar.revamp.ui.main.Main2Activity", next.component!!.className)
        assertEquals("20270101", next.getStringExtra("VIEW_CALENDAR_CELL"))
        assertTrue(activity.isFinishing)
    }
}
