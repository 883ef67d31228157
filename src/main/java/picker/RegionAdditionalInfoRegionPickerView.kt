package picker

import app.ui.base.ErrorView
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo

/**
 * The region picker screen as its view model and list listener see it.
 */
interface RegionAdditionalInfoRegionPickerView : ErrorView {
    fun setToolbarTitle(toolbarTitle: String)

    /** Opens the zones of the only region. */
    fun navigateToRegionPicker(regionAdditionalInfo: RegionAdditionalInfo)

    /** Opens the zones of the region at selectedRegionIndex. */
    fun navigateToRegionPickerAt(selectedRegionIndex: Int, regionAdditionalInfo: RegionAdditionalInfo)

    /** Opens the gallery of a zone at the picture index. */
    fun openPhotoViewer(list: ArrayList<GalleryItem>, index: Int)
}
