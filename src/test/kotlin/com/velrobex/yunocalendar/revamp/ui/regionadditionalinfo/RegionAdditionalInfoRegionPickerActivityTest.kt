/*
 * Exercises the region picker activity with data parsed from the region_additional_info asset and
 * passed back as JSON in the intent. Opened without selected_region_index, it lists the regions.
 * With an index, it lists that region's zones, and a tapped zone starts PhotoViewPagerActivity at
 * the tapped position and finishes the picker. Rows are read after laying the RecyclerView out by
 * hand. Started activities are read from the shadow, so nothing is actually launched.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionAdditionalInfoRegionPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegionAdditionalInfoRegionPickerActivityTest {

    /**
     * Read from the app's assets for each test instance, so the expected names and counts follow
     * the bundled data.
     */
    private val info: RegionAdditionalInfo = RegionAdditionalInfo.fromJson(
        ApplicationProvider.getApplicationContext<android.content.Context>().assets.open("region_additional_info").bufferedReader().readText()
    )

    /**
     * A null index leaves the extra out, which makes the picker show regions. The idle runs work
     * posted during setup.
     */
    private fun open(index: Int?): RegionAdditionalInfoRegionPickerActivity {
        val intent = Intent().putExtra("additional_info_data", info.toJson())
        if (index != null) intent.putExtra("selected_region_index", index)
        val activity = Robolectric.buildActivity(RegionAdditionalInfoRegionPickerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun rows(activity: RegionAdditionalInfoRegionPickerActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Laying out by hand at 1080 by 10000 pixels gives the list child row views that
        // getChildAt can reach and click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        return list
    }

    @Test
    fun listsTheRegionsThenARegionsZonesThenOpensTheTappedZone() {
        val regions = open(null)
        assertEquals(info.name, regions.supportActionBar!!.title)
        val list = rows(regions)
        assertEquals(info.regions.size, list.adapter!!.itemCount)
        // A row is a view group whose first child is the name TextView.
        assertEquals(info.regions[0].name, ((list.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as TextView).text.toString())

        // Tapping the second row starts a new picker carrying index 1 instead of changing this
        // one.
        list.getChildAt(1).performClick()
        val zonesIntent = shadowOf(regions).nextStartedActivity
        assertEquals(1, zonesIntent.getIntExtra("selected_region_index", -1))

        // Reopens with index 1 to follow the intent that was just started.
        val zones = open(1)
        assertEquals(info.regions[1].name, zones.supportActionBar!!.title)
        val zoneList = rows(zones)
        assertEquals(info.regions[1].zones.size, zoneList.adapter!!.itemCount)
        zoneList.getChildAt(2).performClick()
        val viewer = shadowOf(zones).nextStartedActivity
        assertEquals(PhotoViewPagerActivity::class.java.name, viewer.component!!.className)
        assertEquals(2, viewer.getIntExtra("selectedItemIndex", -1))
        // Opening the viewer also finishes the zone list.
        assertTrue(zones.isFinishing)
    }

    @Test
    fun withoutItsDataItClosesWithAnError() {
        // A bare Intent has no additional_info_data extra, and the activity finishes during setup.
        val activity = Robolectric.buildActivity(RegionAdditionalInfoRegionPickerActivity::class.java, Intent()).setup().get()
        assertTrue(activity.isFinishing)
    }
}
