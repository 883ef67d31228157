/*
 * Shows discovery list pages in a tabbed ViewPager, either for every category, for one category,
 * or for one featured discovery, chosen from JSON extras on the launching intent. onCreate decodes
 * those extras and asks the view model to load, and the view model answers through this activity's
 * DiscoveryListView callbacks. Those callbacks build the pager once and then schedule a delayed
 * refresh of the visible page, which comes back as selectCategory. Menu clicks also go out through
 * the view model's navigator and come back to openSearch or showVendorInfo here. The binding is
 * cached in onCreate and later callbacks dereference it with !!, so they must not run before
 * onCreate.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverylist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.google.android.gms.internal.ads.getCategoryName
import com.google.android.gms.internal.ads.zq0
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.MaterialCommunityIcons
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemFragment
import com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchActivity
import adapter.ViewPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DiscoveryListBindingBase
import discovery.CategoryPageListener
import discovery.DiscoveryListView
import discovery.FragmentPageListener
import java.lang.reflect.Type

@AndroidEntryPoint
class DiscoveryListActivity : Hilt_DiscoveryListActivity<DiscoveryListBindingBase, DiscoveryListViewModel>(), DiscoveryListView {

    /**
     * Returns the same delegate-backed instance held in listViewModel, so the base class and this
     * activity share one view model.
     */
    override fun createViewModel(): DiscoveryListViewModel = listViewModel

    companion object {
        /**
         * [category] : Notes :
         * Null -> All categories
         * Not Null -> individual category
         */

        fun start(activity: Activity, category: Category?) {
            // Only a category is ever put on the intent here; a null category leaves CATEGORY_KEY
            // absent, which onCreate treats as the all-categories case.
            val intent: Intent = Intent(activity, DiscoveryListActivity::class.java)
            if (category != null) {
                val categoryJson = Gson().toJson(category)
                intent.putExtra("CATEGORY_KEY", categoryJson);
            }
            // With SINGLE_TOP, an instance already on top of the task is reused instead of a
            // second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * Set in onCreate; every later callback uses it with !!.
     */
    private var viewDataBinding: DiscoveryListBindingBase? = null
    /**
     * Decoded from the intent; when both this and featuredDiscovery are present, this one wins in
     * onCreate.
     */
    private var category: Category? = null
    private var featuredDiscovery: FeaturedDiscovery? = null
    private val listViewModel: DiscoveryListViewModel by viewModels()
    private var optionsMenu: Menu? = null
    private var searchMenuItem: MenuItem? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_discovery_list
    }

    override fun getScreenName(): String {
        return "DiscoveryListActivity"
    }

    override fun setupViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = binding
        // Must be set before either load call below, because the view model reports its results
        // through navigator.
        listViewModel.navigator = this

        //get category from intent
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            var categoryJson: String? = bundle.getString("CATEGORY_KEY")
            val gson = Gson()
            // A missing or blank string leaves category null rather than attempting to parse it.
            if (categoryJson != null && !categoryJson.isBlank()) {
                val categoryType: Type? = object : TypeToken<Category>() {}.type
                this.category = gson.fromJson(categoryJson, categoryType);
            }

            var featuredDiscoveryJson: String? = bundle.getString("FEATURED_DISCOVERY_KEY");
            if (featuredDiscoveryJson != null && !featuredDiscoveryJson.isBlank()) {
                val featuredDiscoveryType: Type? = object : TypeToken<FeaturedDiscovery>() {}.type
                this.featuredDiscovery =
                    gson.fromJson(featuredDiscoveryJson, featuredDiscoveryType)
            }
        }

        // Order of precedence is category, then featured discovery, then all categories; for
        // example an intent carrying only FEATURED_DISCOVERY_KEY takes the second branch.
        if (category != null) {
            listViewModel.loadCategory(category)
            // A category whose English name is "Food" gives "Discovery List Food".
            val biScreenString = "Discovery List ${category!!.getCategoryName("en")}"
            zq0.c(this, biScreenString)
        } else if (featuredDiscovery != null) {
            listViewModel.loadFeaturedDiscovery(featuredDiscovery)
            val biScreenString = "Discovery List ${featuredDiscovery!!.name}"
            zq0.c(this, biScreenString)
        } else {
            listViewModel.loadCategory(null)
            val biScreenString = "Discovery List"
            zq0.c(this, biScreenString)
        }


        //set toolbar
        setSupportActionBar(viewDataBinding?.toolbar)
        // The Up arrow shown here is handled by the android.R.id.home branch in
        // onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }


    /*** For Menu ***/
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_discovery_list, menu)
        optionsMenu = menu
        searchMenuItem = menu.findItem(R.id.action_search);

        val searchIcon: IconDrawable = IconDrawable(
            this,
            MaterialCommunityIcons.mdi_magnify
        ).colorRes(android.R.color.white).actionBarSize();
        searchMenuItem!!.icon = searchIcon;

        val infoIcon: IconDrawable = IconDrawable(
            this,
            MaterialCommunityIcons.mdi_information_outline
        ).colorRes(android.R.color.white).actionBarSize();
        menu.findItem(R.id.action_info).icon = infoIcon;

        return true;
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {

            R.id.action_search -> {
                //go to search activity
                listViewModel.navigator?.openSearch()
                return true
            }

            R.id.action_info -> {
                //show vendor dialog
                listViewModel.navigator?.showVendorInfo()
                return true
            }

            android.R.id.home -> { // Respond to the action bar's Up/Home button
                onBackPressed()
                return true
            }
            else ->
                return super.onOptionsItemSelected(item)
        }
    }

    /*** Display Methods ***/
    override fun openSearch() {
        val intent = Intent(this, DiscoverySearchActivity::class.java)
        // The intent flag and overridePendingTransition(0, 0) together suppress the transition
        // animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        overridePendingTransition(0, 0)
        startActivity(intent)
    }

    override fun showVendorInfo() {
        // Only the OK button has a listener, which opens an external page with ACTION_VIEW; cancel
        // just closes the dialog.
        showTwoButtonDialog(
            getString(R.string.discover_screen_title),
            getString(R.string.discover_vendor_text),
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
            { _, _ -> startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://discover.listings.example/vendor"))) }, null
        )
    }

    override fun showCategories(categories: ArrayList<Pair<Category, String>>) {
        // The pager is built only while it has no child views, so repeated calls skip setup and
        // only schedule the refresh at the end.
        if (viewDataBinding!!.viewPager.childCount <= 0) {
            val fragmentPagerAdapter: ViewPagerAdapter =
                ViewPagerAdapter(supportFragmentManager)
            for (category in categories) {
                val fragment = DiscoveryListItemFragment()
                val arguments = Bundle()
                // Category pages receive only the category id, unlike the featured page, which
                // receives the whole object as JSON.
                arguments.putInt("categoryId", category.first.id)
                fragment.arguments = arguments
                fragmentPagerAdapter.addFragment(
                    fragment,
                    category.second
                )
            }
            //Set up pager
            viewDataBinding!!.viewPager.offscreenPageLimit = categories.size
            // The offscreen limit set just above equals the category count, so every page stays
            // alive on each side of the current one.
            viewDataBinding!!.viewPager.adapter = fragmentPagerAdapter
            viewDataBinding!!.viewPager.addOnPageChangeListener(
                CategoryPageListener(
                    fragmentPagerAdapter,
                    this
                )
            )
            viewDataBinding!!.tabLayout.setupWithViewPager(viewDataBinding!!.viewPager)

            //Hide tab Layout if there is only one category
            if (categories.size <= 1) {
                // A single-category launch yields one entry, so the tabs are hidden, for example
                // when start was called with a non-null category.
                viewDataBinding!!.tabLayout.visibility = View.GONE
            }
        }

        // On the first build currentItem is 0, so the first tab is refreshed 200 ms later through
        // selectCategory.
        val position: Int = viewDataBinding!!.viewPager.currentItem
        listViewModel.refreshPageDelayed(position)


    }

    override fun showFeaturedDiscovery(featuredDiscovery: FeaturedDiscovery) {
        if (viewDataBinding!!.viewPager.childCount <= 0) {
            val fragmentPagerAdapter: ViewPagerAdapter =
                ViewPagerAdapter(supportFragmentManager)
            val fragment = DiscoveryListItemFragment()
            val arguments = Bundle()
            // The featured discovery travels to the fragment as a JSON string under
            // "featuredDiscovery".
            arguments.putString("featuredDiscovery", Gson().toJson(featuredDiscovery))
            fragment.arguments = arguments
            fragmentPagerAdapter.addFragment(
                fragment,
                featuredDiscovery.name
            )
            //Set up pager
            viewDataBinding!!.viewPager.offscreenPageLimit = 1
            viewDataBinding!!.viewPager.adapter = fragmentPagerAdapter
            viewDataBinding!!.viewPager.addOnPageChangeListener(FragmentPageListener(fragmentPagerAdapter))
            viewDataBinding!!.tabLayout.setupWithViewPager(viewDataBinding!!.viewPager)
            // There is exactly one page in this mode, so the tabs are always hidden.
            viewDataBinding!!.tabLayout.visibility = View.GONE
        }

        val position: Int = viewDataBinding!!.viewPager.currentItem
        listViewModel.refreshPageDelayed(position)

    }

    /**
     * Reached from refreshPageDelayed after its delay; it does nothing if no adapter has been set
     * yet or the item at position is not a DiscoveryListItemFragment, and otherwise calls refresh
     * on that fragment's view model.
     */
    override fun selectCategory(position: Int) {
        val fragmentPagerAdapter: ViewPagerAdapter? =
            viewDataBinding!!.viewPager.adapter as ViewPagerAdapter?
        if (fragmentPagerAdapter != null) {
            if (fragmentPagerAdapter.getItem(position) != null
                && fragmentPagerAdapter.getItem(position) is DiscoveryListItemFragment
            ) {
                (fragmentPagerAdapter.getItem(position) as DiscoveryListItemFragment).viewModel
                (fragmentPagerAdapter.getItem(position) as DiscoveryListItemFragment).viewModel.refresh()
            }
        }
    }

    override fun hideLoading() = dismissLoading()

    /**
     * Maps the view interface's showLoading3 onto the base class's showLoading.
     */
    override fun showLoading3() = showLoading()

    override fun showError(isError: Boolean) {
        // A false value is ignored; there is no call here that clears an earlier message.
        if (isError) showErrorMessage(R.string.error_occurred)
    }

    override fun onResume() {
        super.onResume()
        // The visible page is refreshed on resume only when hasSavedState is true and the pager
        // already has pages.
        if (hasSavedState) {
            if (viewDataBinding!!.viewPager.childCount > 0) {
                val position: Int = viewDataBinding!!.viewPager.currentItem
                listViewModel.refreshPageDelayed(position)
            }
        }
    }


}
