package picker

import app.stringlist.StringItemViewModel
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionAdditionalInfoRegionPickerActivity

/**
 * A tap in the region list opens that region's zones; a tap in a zone list opens the zones in the
 * photo viewer at the tapped one.
 */
class RegionPickerListener(private val activity: RegionAdditionalInfoRegionPickerActivity) :
    StringItemViewModel.ItemClickListener {

    override fun onItemClick(position: Int, value: String) {
        val info = activity.regionAdditionalInfo ?: return
        if (activity.selectedRegionIndex == -1) {
            activity.navigateToRegionPickerAt(position, info)
        } else {
            val zones = info.regions[activity.selectedRegionIndex].zones
            activity.openPhotoViewer(ArrayList(zones.map { GalleryItem(it.name, "") }), position)
        }
    }

    override fun onAction() {}
}
