/*
 * Shows a swipeable pager of gallery images passed in the launching intent as one serialised
 * string, with optional zoom, banner and interstitial ads, and a region-picker menu item. launch
 * packs these options into extras, and onCreate reads them back and builds a GalleryPagerAdapter;
 * if the extras are missing, or the list string is empty, it shows an error and finishes. The
 * page-change listener keeps selectedItemIndex current. EventBus handlers, registered only between
 * onStart and onStop, can finish the screen or animate the image. Picking the menu item fetches
 * region info through the view model, which calls onRegionInfo back on this activity as its
 * navigator.
 */
package com.velrobex.yunocalendar.revamp.ui.photoviewpager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager

import databinding.ActivityPhotoViewPagerBinding
import decor.ZoomImageAnimator
import app.ui.photo.RegionInfoListener
import app.util.CommonUtils
import com.google.android.gms.internal.ads.zq0
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.MaterialCommunityIcons
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.eventbus.FinishActivityEvent
import com.velrobex.yunocalendar.eventbus.ShowZoomImageAnimation
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionAdditionalInfoRegionPickerActivity
import dagger.hilt.android.AndroidEntryPoint
import gallery.GalleryPagerAdapter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import text.isSameActivityName
import ui.base.BaseViewModel

private const val EXTRA_SHOW_REGION_ADDITIONAL_INFO_PICKER_MENU = "SHOW_REGION_ADDITIONAL_INFO_PICKER_MENU"
private const val EXTRA_SHOW_ZOOM_IMAGE = "SHOW_ZOOM_IMAGE"
private const val EXTRA_GALLERY_ITEMS = "galleryItems"
private const val EXTRA_SELECTED_ITEM_INDEX = "selectedItemIndex"
private const val EXTRA_SHOW_ADS = "SHOW_ADS"

@AndroidEntryPoint
class PhotoViewPagerActivity : BaseActivity2<PhotoViewPagerViewModel, ActivityPhotoViewPagerBinding>(),
        RegionInfoListener {

    companion object {

        /**
         * The list is stored with GalleryItem.serialiseList, so onCreate must read it with the
         * matching deserialiseList; each boolean maps to an extra that onCreate reads with its own
         * default.
         */
        fun launch(context: Context, galleryItems: ArrayList<GalleryItem>, selectedItemIndex: Int, showZoomImage: Boolean, showAds: Boolean, showRegionAdditionalInfoPickerMenu: Boolean) {
            val intent = Intent(context, PhotoViewPagerActivity::class.java)
            intent.putExtra(EXTRA_SELECTED_ITEM_INDEX, selectedItemIndex)
            intent.putExtra(EXTRA_GALLERY_ITEMS, GalleryItem.serialiseList(galleryItems))
            intent.putExtra(EXTRA_SHOW_ZOOM_IMAGE, showZoomImage)
            intent.putExtra(EXTRA_SHOW_ADS, showAds)
            intent.putExtra(EXTRA_SHOW_REGION_ADDITIONAL_INFO_PICKER_MENU, showRegionAdditionalInfoPickerMenu)
            context.startActivity(intent)
        }

        /**
         * Opens a one-item pager at index 0 with zoom and ads on and the region menu hidden.
         */
        fun launchForItem(activity: FragmentActivity, galleryItem: GalleryItem) {
            val galleryItems = ArrayList<GalleryItem>()
            galleryItems.add(galleryItem)
            launch(
                    context = activity,
                    galleryItems = galleryItems,
                    selectedItemIndex = 0,
                    showZoomImage = true,
                    showAds = true,
                    showRegionAdditionalInfoPickerMenu = false
            )
        }
    }

    var binding: ActivityPhotoViewPagerBinding? = null

    /**
     * Set from the intent in onCreate, then replaced on every page selection.
     */
    var selectedItemIndex = 0

    var galleryItems: ArrayList<GalleryItem>? = null

    var imageView: ImageView? = null

    private var adapter: GalleryPagerAdapter? = null

    var showRegionAdditionalInfoPickerMenu = false

    val viewModel: PhotoViewPagerViewModel by viewModels()

    var showZoomImage = true

    var showAds = true

    override fun getResId(): Int {
        return R.layout.activity_photo_view_pager
    }

    override fun getScreenName() = "PhotoViewPagerAct"

    override fun getScreenViewModel(): BaseViewModel<*, *> {
        return viewModel
    }

    override fun onInitComplete() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Later code uses binding!!, so this cast from the base class's binding must run before
        // any of it.
        binding = viewDataBinding as ActivityPhotoViewPagerBinding
        // The navigator lets the coroutine started from the menu handler send its result back to
        // onRegionInfo.
        viewModel.navigator = this

        setSupportActionBar(binding!!.toolbar)
        // A single space keeps the title blank while the up arrow still shows.
        supportActionBar!!.title = " "
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        imageView = binding!!.imageView

        intent.extras?.let {
            selectedItemIndex = it.getInt(EXTRA_SELECTED_ITEM_INDEX, 0)
            showRegionAdditionalInfoPickerMenu = it.getBoolean(EXTRA_SHOW_REGION_ADDITIONAL_INFO_PICKER_MENU, false)
            showZoomImage = it.getBoolean(EXTRA_SHOW_ZOOM_IMAGE, true)
            showAds = it.getBoolean(EXTRA_SHOW_ADS, true)

            // If this extra is absent, none of the setup below runs and the activity stays open;
            // if it is present but empty, the else branch reports an error and finishes.
            it.getString(EXTRA_GALLERY_ITEMS)?.let { serialisedGalleryItems ->
                if (!TextUtils.isEmpty(serialisedGalleryItems)) {

                    val deserialisedGalleryItems = GalleryItem.deserialiseList(serialisedGalleryItems)
                    galleryItems = deserialisedGalleryItems
                    val pagerAdapter = GalleryPagerAdapter(deserialisedGalleryItems)
                    adapter = pagerAdapter
                    pagerAdapter.zoomEnabled = showZoomImage
                    binding!!.viewPager.adapter = adapter
                    binding!!.viewPager.addOnPageChangeListener(pageChangeListener)
                    // ViewPager clamps an out-of-range index, so 5 with three items opens page 2.
                    binding!!.viewPager.currentItem = selectedItemIndex
                    binding!!.indicator.setViewPager(binding!!.viewPager)
                    // Two or more items set the observable flag to true; one or zero set it to
                    // false.
                    if (galleryItems!!.size > 1) {
                        viewModel.hasMultiplePages.set(true)
                    } else {
                        viewModel.hasMultiplePages.set(false)
                    }
                    // With ads on, a banner loads into frame_layout_adview and an interstitial is
                    // prepared; with ads off, the ad container is hidden instead.
                    if (showAds) {
                        val bannerAdViewContainer = findViewById<FrameLayout>(R.id.frame_layout_adview)
                        // Fails fast when the shared utils instance is missing
                        CommonUtils.instance!!
                        val bannerAdUnitId = getString(R.string.viewpager_banner_ad_unit_id)
                        adsManager.loadBannerAd(this, bannerAdViewContainer, bannerAdUnitId, false)
                        CommonUtils.instance!!
                        val interstitialUnitAdId = getString(R.string.viewpager_interstitial_ad_unit_id)
                        // onBackPressed may later show this interstitial.
                        initInterstitialAd(interstitialUnitAdId)
                    } else {
                        findViewById<View>(R.id.frame_layout_adview).visibility = View.GONE
                    }
                } else {
                    // Reached when the serialised list string is empty.
                    showErrorMessage(R.string.error_occurred)
                    finish()
                }
            }

        } ?: run {
            // Reached when the intent carries no extras at all.
            showErrorMessage(R.string.error_occurred)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds a single item with id 1, which onOptionsItemSelected matches; returning true here
        // shows the menu without calling super.
        if (showRegionAdditionalInfoPickerMenu) {
            menu.add(0, 1, 0, R.string.action_settings)
                    .setIcon(IconDrawable(activityContext, MaterialCommunityIcons.mdi_map_marker)
                            .actionBarSize()
                            .colorRes(android.R.color.white))
            menu.findItem(1).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered guard is needed because EventBus throws if the same subscriber
        // registers twice, and onStart can run many times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Unregistering before super.onStop stops event delivery while the screen is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    @Subscribe
    fun onEvent(finishActivityEvent: FinishActivityEvent) {
        val activityName = finishActivityEvent.activityName
        // Only events that name this activity close it, and the isFinishing check skips a second
        // finish.
        if (isSameActivityName(activityName, "PhotoViewPagerActivity")) {
            if (isFinishing) {
                return
            }
            finish()
        }
    }

    @Subscribe
    fun onEvent(showZoomImageAnimation: ShowZoomImageAnimation) {
        // imageView is the binding's image view, assigned in onCreate.
        ZoomImageAnimator.animate(imageView)
    }

    /**
     * Instead of updating this instance, a new intent finishes it and starts a fresh one, so
     * onCreate reads all extras again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        finish()
        startActivity(intent)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> onBackPressed()
            1 -> {
                val model = viewModel
                // The fetch runs in viewModelScope, so it is cancelled when the view model is
                // cleared. The click returns true at once, and the result arrives later through
                // the navigator.
                model.viewModelScope.launch {
                    val regionAdditionalInfo = model.dataManager.getRegionAdditionalInfo()
                    model.navigator?.onRegionInfo(regionAdditionalInfo)
                }
            }
            else -> return super.onOptionsItemSelected(menuItem)
        }
        return true
    }

    override fun onRegionInfo(regionAdditionalInfo: RegionAdditionalInfo) {
        RegionAdditionalInfoRegionPickerActivity.launchWithoutIndex(this, regionAdditionalInfo)
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            selectedItemIndex = position
            // The listener is attached only after adapter is assigned, so adapter is set whenever
            // a page changes, and position indexes the adapter's own list.
            val logMessage = "Selected Page " + adapter!!.galleryItems[position].getDisplayText()
            zq0.b(this@PhotoViewPagerActivity, "PhotoViewPager", logMessage)
        }
    }

    override fun onBackPressed() {
        // Both the back key and the toolbar's up arrow come here; when the interstitial is shown,
        // super is not called, so the activity stays open.
        if (shouldShowInterstitialAd()) {
            showInterstitialAd()
        } else {
            super.onBackPressed()
        }
    }
}
