package app.theme

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.Region

/** Dialogs shared by the year screens. */
object DialogHelper {

    /** Told which region was picked, or that the picker was cancelled. */
    interface CancelCallback {
        fun onRegionSelected(selectedRegion: Region?)

        fun onCancel()
    }

    /** Lists the regions the app has data for; a tap picks one. */
    @JvmStatic
    fun showRegionPicker(activity: Activity, callback: CancelCallback) {
        val regions = activity.resources.getStringArray(R.array.array_regions_id_include_all)
            .map { Region.regionStringKeyToRegion(it) }
        AlertDialog.Builder(activity)
            .setItems(regions.map { activity.getString(it.stringResourceId) }.toTypedArray()) { _, which ->
                callback.onRegionSelected(regions[which])
            }
            .setOnCancelListener { callback.onCancel() }
            .show()
    }
}
