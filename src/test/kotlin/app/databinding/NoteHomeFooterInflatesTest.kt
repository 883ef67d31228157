/*
 * Inflates the home note footer and builds a CompactCalendarView inside one LinearLayout, which
 * becomes a started activity's content. The test then checks that both are on screen. A library
 * class that fails to load would fail the test during inflation or construction.
 */
package app.databinding

import android.app.Activity
import android.widget.LinearLayout
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.joanzapata.iconify.widget.IconTextView
import com.velrobex.thailandcalendar.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Iconify and compact-calendar-view are pre-AndroidX: they load only once the build has jetified them.
@RunWith(RobolectricTestRunner::class)
class NoteHomeFooterInflatesTest {

    @Test
    fun homeNoteCardFooterAndCalendarViewShow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = LinearLayout(activity)
        // Passing the root with attachToRoot false returns the footer itself with the root's
        // layout params; the footer is then added by hand.
        root.addView(activity.layoutInflater.inflate(R.layout.layout_note_home_footer, root, false))
        val calendar = CompactCalendarView(activity)
        root.addView(calendar)
        activity.setContentView(root)

        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window, which is why the root was set as content.
        assertTrue(root.findViewById<IconTextView>(R.id.icon_text_view_start_notes_screen)!!.isShown)
        assertTrue(calendar.isShown)
    }
}
