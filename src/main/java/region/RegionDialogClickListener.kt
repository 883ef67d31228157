package region

import android.content.DialogInterface
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.main.continuation.regionChanged
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import kotlinx.coroutines.launch

/**
 * The home screen's region dialog: the tapped entry of array_regions_include_all names, at the
 * same index of array_regions_id_include_all, the region key that is stored as the new region
 * (the calendar reloads from the stored region). Picking the region already shown only closes the
 * dialog.
 */
class RegionDialogClickListener(
    private val activity: ComponentActivity,
    private val dialogType: Int,
    private val currentRegion: Region
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val keys = activity.resources.getStringArray(R.array.array_regions_id_include_all)
        val region = Region.regionStringKeyToRegion(keys[which]) ?: return
        if (region.regionKey.equals(currentRegion.regionKey, ignoreCase = true)) return
        val viewModel = ViewModelProvider(activity)[Main2ViewModel::class.java]
        viewModel.viewModelScope.launch {
            viewModel.regionChanged(region)
        }
    }
}
