/*
 * Starts the exhibition details activity with an exhibition as JSON under the exhibition extra. It
 * checks that the activity stays open and shows the name, category, date range and location. The
 * date range is derived from startDate, in yyyyMMdd form, and numberOfDays. A three-day exhibition
 * ends two days after its first day, since the first day counts.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.velrobex.thailandcalendar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExhibitionDetailsActivityTest {

    @Test
    fun anExhibitionsDetailsShowItsNameCategoryAndDays() {
        // Registers the App Startup provider, so the app's initializers run as they would on a
        // device.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        // As the exhibition list sends one: the exhibition as JSON.
        val json = """{"eventName":"National Book Fair","categoryNames":{"en":"Book fair"},
            "eventLocation":"Queen Sirikit National Convention Center","eventUrl":"https://example.org/bookfair",
            "imageUrl":"","startDate":20270325,"numberOfDays":3,"latitude":13.7236,"longitude":100.5597}"""
        val intent = Intent(ApplicationProvider.getApplicationContext(), ExhibitionDetailsActivity::class.java).putExtra("exhibition", json)
        // setup() runs through resume, and the idle below runs any posted binding work.
        val activity = Robolectric.buildActivity(ExhibitionDetailsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertEquals("National Book Fair", activity.findViewById<TextView>(R.id.text_view_event_name).text.toString())
        assertEquals("Book fair", activity.findViewById<TextView>(R.id.text_view_event_category).text.toString())
        // The range counts the first day: 3 days from day 25 end on day 27.
        assertEquals("25 March 2027 - 27 March 2027", activity.findViewById<TextView>(R.id.text_view_event_date).text.toString())
        assertEquals("Queen Sirikit National Convention Center", activity.findViewById<TextView>(R.id.text_view_event_location).text.toString())
    }
}
