/*
 * Decides what the picker screen shows from a RegionAdditionalInfo and a selected region index,
 * and exposes the result through observable fields for data binding. onAttach sets the toolbar
 * title through the navigator. It then fills regionNames with either region names or one region's
 * zone names, or asks the navigator to relaunch the screen instead. The error and loading flags
 * act as a one-shot guard: init clears the error flag and onAttach sets it when done, so later
 * onAttach calls change nothing.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import rx.SchedulerProvider
import app.datamanager.DataManager
import picker.RegionAdditionalInfoRegionPickerView
import app.ui.base.BaseAdsViewModel2

import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo

class RegionAdditionalInfoRegionPickerViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseAdsViewModel2<RegionAdditionalInfoRegionPickerView>(dataManager, schedulerProvider) {
    private var regionAdditionalInfo: RegionAdditionalInfo? = null

    var title: ObservableField<String> = ObservableField("")
    var backgroundRes: ObservableInt = ObservableInt(R.drawable.image_placeholder)
    var showBackgroundImage: ObservableBoolean = ObservableBoolean(false)
    /**
     * Replaced in full by setRegionNames; it holds region names or zone names depending on the
     * case chosen in onAttach.
     */
    val regionNames: ObservableArrayList<String> = ObservableArrayList()

    private var selectedRegionIndex = -1

    init {
        setError(false)
        setLoading(true)
    }

    fun onAttach(
        _regionAdditionalInfo: RegionAdditionalInfo,
        _selectedRegionIndex: Int
    ) {
        // isError starts false from init and is set true at the end of this block, so only the
        // first call does any work.
        if (!isError.get()) {
            selectedRegionIndex = _selectedRegionIndex
            regionAdditionalInfo = _regionAdditionalInfo
            // With exactly one region and an index of -1, no title is set, because the block below
            // replaces the screen with a relaunch at index 0.
            if (regionAdditionalInfo!!.regions.size == 1) {
                if (selectedRegionIndex != -1) {
                    // The Imsak / buka puasa schedule header is only used by the Malaysian and Indonesian editions.
                    if ("thailand".equals("malaysia", ignoreCase = true) ||
                        "thailand".equals("indonesia", ignoreCase = true)
                    ) {
                        navigator!!.setToolbarTitle(this.getStringRes(R.string.imsak_buka_puasa_schedule_label))
                        title.set(regionAdditionalInfo!!.name)
                        backgroundRes.set(R.drawable.bg_mosque)
                        showBackgroundImage.set(true)
                    } else {
                        navigator!!.setToolbarTitle(regionAdditionalInfo!!.name)
                        showBackgroundImage.set(false)
                    }
                }


            } else {
                // With several regions, -1 titles the screen with the whole data set's name, while
                // a chosen index titles it with that region's name.
                if (selectedRegionIndex == -1) {
                    if ("thailand".equals("malaysia", ignoreCase = true) ||
                        "thailand".equals("indonesia", ignoreCase = true)
                    ) {
                        navigator!!.setToolbarTitle(this.getStringRes(R.string.imsak_buka_puasa_schedule_label))
                        title.set(regionAdditionalInfo!!.name)
                        backgroundRes.set(R.drawable.bg_mosque)
                        showBackgroundImage.set(true)
                    } else {
                        navigator!!.setToolbarTitle(regionAdditionalInfo!!.name)
                        showBackgroundImage.set(false)
                    }
                } else {
                    // selectedRegionIndex must lie in 0 until regions.size here, since it indexes
                    // the list directly.
                    navigator!!.setToolbarTitle(regionAdditionalInfo!!.regions[selectedRegionIndex].name)
                    showBackgroundImage.set(false)
                }
            }

            // Worked cases: one region and -1 relaunches at index 0; one region and index 0 lists
            // that region's zones; three regions and -1 lists the three region names; three
            // regions and index 2 lists the zones of the third region; an empty regions list with
            // -1 lists nothing.
            if (regionAdditionalInfo!!.regions.size == 1) {
                if (selectedRegionIndex == -1) {
                    navigator!!.navigateToRegionPicker(regionAdditionalInfo!!)
                } else {
                    setRegionNames(regionAdditionalInfo!!.regions[selectedRegionIndex].zones.map { it.name })
                }
            } else if (selectedRegionIndex == -1) {
                setRegionNames(regionAdditionalInfo!!.regions.map { it.name })
            } else {
                setRegionNames(regionAdditionalInfo!!.regions[selectedRegionIndex].zones.map { it.name })
            }

            setError(true)
            setLoading(false)
        }
    }

    /**
     * Clearing before addAll makes the observable list hold exactly the new names rather than
     * appending them to earlier ones.
     */
    private fun setRegionNames(regionNames: List<String>) {
        this.regionNames.clear()
        this.regionNames.addAll(regionNames)
    }
}
