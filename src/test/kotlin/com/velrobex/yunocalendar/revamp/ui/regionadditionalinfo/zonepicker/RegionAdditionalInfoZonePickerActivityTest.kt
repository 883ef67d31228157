/*
 * Opens the zone picker for region 1 of the asset data and checks its title, row count and third
 * row's name, then taps that row. The started intent must target PhotoViewPagerActivity with
 * selectedItemIndex 2. Its serialised galleryItems list must carry the zone's name at the same
 * position, so the viewer opens on the tapped zone.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.databinding.ZonePickerBinding
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegionAdditionalInfoZonePickerActivityTest {

    @Test
    fun listsTheRegionsZonesAndATappedZoneOpensInTheViewer() {
        val info = RegionAdditionalInfo.fromJson(
            ApplicationProvider.getApplicationContext<android.content.Context>().assets.open("region_additional_info").bufferedReader().readText()
        )
        // The info goes back out as JSON, with selected_region_index 1 choosing the region whose
        // zones are listed.
        val intent = Intent().putExtra("additional_info_data", info.toJson()).putExtra("selected_region_index", 1)
        val activity = Robolectric.buildActivity(RegionAdditionalInfoZonePickerActivity::class.java, intent).setup().get()
        // Idling runs work posted during setup before the list is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(info.regions[1].name, activity.supportActionBar!!.title)
        // The RecyclerView is reached through contentBinding cast to ZonePickerBinding.
        val list = (activity.contentBinding as ZonePickerBinding).recyclerView
        // Laying the list out by hand at 1080 by 10000 pixels gives it child rows to read and
        // click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10000)
        assertEquals(info.regions[1].zones.size, list.adapter!!.itemCount)
        // Row 2's first child holds the zone name, checked against zone 2 of region 1.
        assertEquals(info.regions[1].zones[2].name, ((list.getChildAt(2) as ViewGroup).getChildAt(0) as TextView).text.toString())

        list.getChildAt(2).performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoViewPagerActivity::class.java.name, viewer.component!!.className)
        assertEquals(2, viewer.getIntExtra("selectedItemIndex", -1))
        // deserialiseList reads the galleryItems string extra back, and entry 2 must carry the
        // tapped zone's name as its display text.
        assertEquals(info.regions[1].zones[2].name, GalleryItem.deserialiseList(viewer.getStringExtra("galleryItems"))[2].displayText)
    }
}
