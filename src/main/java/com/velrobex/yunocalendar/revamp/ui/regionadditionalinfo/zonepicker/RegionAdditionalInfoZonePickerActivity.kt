/*
 * Shows the zones of one region, taken from a RegionAdditionalInfo that arrives as JSON in the
 * launching intent together with the index of the chosen region. onCreate sets up the list and its
 * tap handler, then reads and parses the extras. It then sets the title, fills the view model's
 * zoneNames list once and loads a banner ad. If the data is missing or cannot be parsed, it shows
 * an error toast and finishes. A tap on a zone opens the photo viewer at that zone.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker

import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.stringlist.StringListAdapter
import adconfig.AdConfig
import app.stringlist.StringItemViewModel
import app.ui.base.ErrorView
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity
import app.databinding.RegionZonePickerBindingBase
import ui.base.BaseViewModel

class RegionAdditionalInfoZonePickerActivity : Hilt_RegionAdditionalInfoZonePickerActivity(), ErrorView {

    override val viewModelInterface: BaseViewModel<*, *>
        get() = viewModel

    /**
     * viewModels() scopes the view model to this activity, so it and its zoneNames survive a
     * configuration change while the activity is recreated.
     */
    private val viewModel: RegionAdditionalInfoZonePickerViewModel by viewModels()

    private var binding: RegionZonePickerBindingBase? = null
    /**
     * Created empty at construction; onCreate attaches its click listener before it is set on the
     * RecyclerView.
     */
    private val adapter = StringListAdapter(arrayListOf())

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Stays null when the extras are absent or the JSON fails to parse, which sends onCreate to
     * its error branch.
     */
    private var regionAdditionalInfo: RegionAdditionalInfo? = null
    /**
     * -1 marks that no index was read; getInt returns 0 for a missing key, so -1 survives only
     * when the intent has no extras at all.
     */
    private var selectedRegionIndex = -1

    override val layoutResId: Int
        get() = R.layout.activity_region_additional_info_zone_picker

    override fun getScreenName(): String = "RegionAdditionalInfoZonePickerActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! uses below assume the content binding is of this type and non-null.
        binding = contentBinding as RegionZonePickerBindingBase?
        viewModel.navigator = this
        setSupportActionBar(binding!!.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        layoutManager = LinearLayoutManager(this)
        binding!!.recyclerView.layoutManager = layoutManager
        // A tap on a zone opens the region's zones in the photo viewer at that zone, as the region
        // picker's zone list does.
        adapter.listener = object : StringItemViewModel.ItemClickListener {
            override fun onItemClick(position: Int, value: String) {
                // position is used as the start index into a gallery built from the same zones in
                // their order, so it lines up with zoneNames, which is filled in that order.
                val zones = regionAdditionalInfo!!.regions[selectedRegionIndex].zones
                PhotoViewPagerActivity.launch(this@RegionAdditionalInfoZonePickerActivity, ArrayList(zones.map { GalleryItem(it.name, "") }), position,
                    showZoomImage = true, showAds = true, showRegionAdditionalInfoPickerMenu = false)
            }

            override fun onAction() {}
        }
        binding!!.recyclerView.adapter = adapter

        val extras = this.intent.extras
        if (extras != null) {
            val json = extras.getString(ADDITIONAL_INFO_DATA)
            try {
                // Any parse exception is only printed, leaving regionAdditionalInfo null.
                regionAdditionalInfo = RegionAdditionalInfo.fromJson(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            selectedRegionIndex = extras.getInt(SELECTED_REGION_INDEX)
        }

        if (regionAdditionalInfo != null && selectedRegionIndex != -1) {
            // With several regions the title is the selected region's name; with exactly one
            // region it is the info's overall name.
            if (regionAdditionalInfo!!.regions.size > 1) {
                supportActionBar!!.title = regionAdditionalInfo!!.regions[selectedRegionIndex].name
            } else {
                supportActionBar!!.title = regionAdditionalInfo!!.name
            }

            // Fill the zone names of the selected region unless they are already shown
            val model = viewModel
            val regionIndex = selectedRegionIndex
            val info = regionAdditionalInfo!!
            // isError serves as a filled flag here: the view model starts with it false, and it is
            // set true after the first fill, so a recreated activity reusing the same view model
            // skips refilling.
            if (!model.isError.get()) {
                val zoneNameTempList = arrayListOf<String>()
                for (zoneInfo in info.regions[regionIndex].zones) {
                    zoneNameTempList.add(zoneInfo.name)
                }

                // Clearing first replaces the list instead of appending duplicates.
                model.zoneNames.clear()
                model.zoneNames.addAll(zoneNameTempList)

                model.setError(true)
                model.setLoading(false)
            }

            zq0.c(this, "Region Additional Info Region Picker Screen")
            val adViewContainer = findViewById<FrameLayout>(R.id.frame_layout_adview)
            // Requires AdConfig.adUnitIdProvider to be set; otherwise the !! throws.
            adsManager.loadBannerAd(this, adViewContainer, AdConfig.adUnitIdProvider!!.getAdUnitId(this), false)
        } else {
            Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun initViews() {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Intent extra keys: a JSON string for RegionAdditionalInfo and an Int region index.
         */
        const val ADDITIONAL_INFO_DATA = "additional_info_data"
        const val SELECTED_REGION_INDEX = "selected_region_index"
    }
}
