/*
 * Shows a list screen for one RegionAdditionalInfo value passed in as JSON, where each launch
 * lists either its regions or one region's zones. The companion launch helpers put the JSON and an
 * optional region index into the Intent. onCreate reads them back and wires the toolbar,
 * RecyclerView and StringListAdapter. It then hands the data and index to the view model, which
 * calls back into this activity through the RegionAdditionalInfoRegionPickerView methods to set
 * the title, open another picker or relaunch the screen. A banner ad is loaded at the end of
 * onCreate.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import adconfig.AdConfig
import databinding.ActivityRegionAdditionalInfoRegionPickerBinding
import ui.base.BaseViewModel
import picker.RegionAdditionalInfoRegionPickerView
import picker.RegionPickerListener
import app.stringlist.StringListAdapter

import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity

class RegionAdditionalInfoRegionPickerActivity :
    Hilt_RegionAdditionalInfoRegionPickerActivity(),
    RegionAdditionalInfoRegionPickerView {

    companion object {

        /**
         * Passing an index makes the new screen list that region's zones instead of the region
         * list; the data travels as JSON text, so the new screen rebuilds its RegionAdditionalInfo
         * with fromJson.
         */
        fun launch(activity: Activity, selectedRegionIndex: Int, regionAdditionalInfo: RegionAdditionalInfo) {
            val intent = Intent(activity, RegionAdditionalInfoRegionPickerActivity::class.java)
            intent.putExtra("selected_region_index", selectedRegionIndex)
            intent.putExtra("additional_info_data", regionAdditionalInfo.toJson())
            activity.startActivity(intent)
        }

        /**
         * No index extra is written, so onCreate falls back to -1, which the view model treats as
         * no region chosen yet.
         */
        fun launchWithoutIndex(activity: Activity, regionAdditionalInfo: RegionAdditionalInfo) {
            val intent = Intent(activity, RegionAdditionalInfoRegionPickerActivity::class.java)
            intent.putExtra("additional_info_data", regionAdditionalInfo.toJson())
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityRegionAdditionalInfoRegionPickerBinding
    private lateinit var layoutManager: LinearLayoutManager

    var regionAdditionalInfo: RegionAdditionalInfo? = null

    private var adapter: StringListAdapter = StringListAdapter(ArrayList())
    private val viewModel: RegionAdditionalInfoRegionPickerViewModel by viewModels()
    /**
     * Stays -1 when the extras are missing or carry no index, as with launchWithoutIndex.
     */
    var selectedRegionIndex: Int = -1

    override fun getLayoutResId(): Int {
        return R.layout.activity_region_additional_info_region_picker
    }

    override fun onInitComplete() { }

    override fun getScreenViewModel(): BaseViewModel<*, *> = viewModel

    override fun getScreenName(): String {
        return "RegionAdditionalInfoRegionPickerActivity"
    }

    override fun openPhotoViewer(list: ArrayList<GalleryItem>, index: Int) {
        PhotoViewPagerActivity.launch(
            this,
            list,
            index,
            showZoomImage = true,
            showAds = true,
            showRegionAdditionalInfoPickerMenu = false
        )
        // Finishing after the viewer opens means leaving the viewer does not return to this
        // picker.
        finishSafely()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = dataBinding as ActivityRegionAdditionalInfoRegionPickerBinding
        // Must be set before onAttach below, because onAttach calls the navigator with !! to set
        // the title or relaunch the screen.
        viewModel.navigator = this
        setSupportActionBar(binding.toolbar)
        // The !! relies on setSupportActionBar having just installed the toolbar; setToolbarTitle
        // later uses the same action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        adapter.listener = RegionPickerListener(this)
        binding.recyclerView.adapter = adapter

        val extras = intent.extras
        if (extras != null) {
            val regionAdditionalInfoJsonStr = extras.getString("additional_info_data")
            // A missing or malformed JSON string is only logged here; the null check below then
            // closes the screen.
            try {
                regionAdditionalInfo = RegionAdditionalInfo.fromJson(regionAdditionalInfoJsonStr)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            selectedRegionIndex = extras.getInt("selected_region_index", -1)
        }

        // Returning before onAttach means the view model is never given data when parsing failed.
        if (regionAdditionalInfo == null) {
            Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        viewModel.onAttach(regionAdditionalInfo!!, selectedRegionIndex)

        zq0.c(this, "Region Additional Info Region Picker Screen")
        val adViewLayout = findViewById<FrameLayout>(R.id.frame_layout_adview)
        val adUnitId = AdConfig.adUnitIdProvider!!.getAdUnitId(this)
        adsManager.loadBannerAd(this, adViewLayout, adUnitId, false)
    }

    override fun navigateToRegionPicker(regionAdditionalInfo: RegionAdditionalInfo) {
        // Index 0 is used because the view model takes this path only when the data holds a single
        // region; finishing this instance leaves only the zone list on the back stack.
        launch(this, 0, regionAdditionalInfo)
        finishSafely()
    }

    override fun navigateToRegionPickerAt(
        selectedRegionIndex: Int,
        regionAdditionalInfo: RegionAdditionalInfo
    ) {
        // Unlike navigateToRegionPicker this does not finish, so Back from the zone list returns
        // to this region list.
        launch(this, selectedRegionIndex, regionAdditionalInfo)
    }

    override fun setToolbarTitle(toolbarTitle: String) {
        supportActionBar!!.title = toolbarTitle
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar Up arrow behaves the same as the Back button.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
