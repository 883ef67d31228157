/*
 * Shows a list of simplified discoveries for one category or one featured discovery, with a sort
 * spinner and a subcategory spinner above it. onCreate reads the arguments into the view model,
 * makes itself the view model's navigator and builds the adapter once. onCreateView then binds
 * each new view to that adapter and observes the view model's mDiscoveryList through
 * DiscoveryListSubscriber. Picking a sort entry writes a re-sorted list back into mDiscoveryList,
 * so the observer redraws it. Picking a subcategory entry asks the view model to load discoveries
 * again.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsActivity
import adapter.DiscoverySimplifiedAdapter
import adapter.DiscoverySimplifiedViewHolder
import app.databinding.DiscoveryListItemBinding
import app.discovery.list.DiscoveryListView
import app.discovery.list.DiscoveryListItemBaseFragment
import app.discovery.list.DiscoveryListSubscriber
import app.discovery.list.StartDateComparator
import app.discovery.list.TitleComparator
import logging.AppLogger

class DiscoveryListItemFragment: DiscoveryListItemBaseFragment<DiscoveryListItemBinding, DiscoveryListItemViewModel>(), DiscoveryListView {

    companion object

    /**
     * -1 is the sentinel for no categoryId argument, and onCreate tests for it before falling back
     * to the featured discovery.
     */
    private var mCategoryId: Int = -1
    /**
     * Decoded from the featuredDiscovery JSON argument, and only handed to the view model when no
     * category id was given.
     */
    private var mFeaturedDiscovery: FeaturedDiscovery? = null

    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Set in onCreateView, so the methods that use it with !! must only run while a view exists.
     */
    private var mBinding2: DiscoveryListItemBinding? = null

    private val itemViewModel: DiscoveryListItemViewModel by viewModels()

    override fun createViewModel(): DiscoveryListItemViewModel = itemViewModel

    override fun setupObservers() {
    }

    private lateinit var discoverySimplifiedItemAdapter: DiscoverySimplifiedAdapter

    /**
     * Position 0 sorts by start date and position 1 by title, and other positions do nothing;
     * sortedWith returns a new list, and assigning it to the LiveData notifies the observer.
     */
    private val sortSelectedListener = object: AdapterView.OnItemSelectedListener {
        override fun onItemSelected(av: AdapterView<*>?, v: View?, position: Int, id: Long) {
            AppLogger.log("sort onItemSelected position: $position")
            val model = viewModel
            when (position) {
                0 -> {
                    AppLogger.log("onSortSelected by date")
                    val list = model.mDiscoveryList.value
                    // A null list, meaning nothing is loaded yet, is left as it is.
                    if (list != null) {
                        model.mDiscoveryList.value = list.sortedWith(StartDateComparator())
                    }
                }
                1 -> {
                    AppLogger.log("onSortSelected by name")
                    val list = model.mDiscoveryList.value
                    if (list != null) {
                        model.mDiscoveryList.value = list.sortedWith(TitleComparator())
                    }
                }
            }
        }

        override fun onNothingSelected(v: AdapterView<*>?) {
            AppLogger.log("sort onNothingSelected")
        }
    }

    private val subcategorySelectedListener = object: AdapterView.OnItemSelectedListener {
        override fun onItemSelected(av: AdapterView<*>?, v: View?, position: Int, id: Long) {
            AppLogger.log("subcategory onItemSelected position: $position")
            val model = viewModel
            if (position >= 0) {
                // The position indexes mSubcategories directly, so the spinner entries must line
                // up one to one with that list; if the list is empty, a selection loads nothing.
                if (model.mSubcategories.isNotEmpty()) {
                    // A null entry falls back in order to the view model's category, then its
                    // featured discovery, then the raw category id.
                    if (model.mSubcategories[position] == null) {
                        // No subcategory at this position: load by category, featured discovery or category id
                        val category: Category? = model.mCategory
                        if (category != null) {
                            model.loadDiscoveries(category.id)
                        } else if (model.mFeaturedDiscovery != null) {
                            model.loadDiscoveries()
                        } else {
                            model.loadDiscoveries(model.mCategoryId)
                        }
                    } else {
                        // A real subcategory entry is a pair, and both of its parts go to
                        // loadDiscoveries.
                        model.loadDiscoveries(
                            model.mSubcategories[position]!!.first,
                            model.mSubcategories[position]!!.second
                        )
                    }
                }
            } else {
                AppLogger.log("onSubcategorySelected: position < 0")
            }
        }

        override fun onNothingSelected(v: AdapterView<*>?) {
            AppLogger.log("subcategory onNothingSelected")
        }
    }

    /**
     * Row clicks go through the view model's navigator, which onCreate sets to this fragment, so
     * they arrive in onItemClicked below.
     */
    private val discoverySimplifiedCallback = object: DiscoverySimplifiedViewHolder.DiscoverySimplifiedCallback {
        override fun onDiscoverClicked(position: Int, discovery: DiscoverySimplified) {
            viewModel.navigator?.onItemClicked(position, discovery)
        }

        // Opens the fixed vendor URL in whatever app handles ACTION_VIEW.
        override fun onVendorClicked() {
            val url = "https://vendors.example/vendor"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        override fun onRemoveItemBeforeCreateEventClicked() {

        }
    }

    /**
     * Opens the same fixed URL as onVendorClicked.
     */
    override fun showEmptyState() {
        val url = "https://vendors.example/vendor"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    override fun onItemClicked(position: Int, discoverySimplified: DiscoverySimplified) {
        // findViewByPosition returns null when that row is not currently laid out, so the details
        // screen may get a null shared image view.
        val sharedImageView: ImageView? = mBinding2?.recyclerView?.layoutManager?.findViewByPosition(position)?.findViewById(
            R.id.image_view_discovery
        )
        DiscoveryDetailsActivity.start(requireActivity(), discoverySimplified, sharedImageView)
    }

    /**
     * Fills the first spinner with the given labels and attaches the sort listener; selecting
     * index 1 afterwards makes that listener report position 1, which sorts by title.
     */
    override fun showDiscoveries(discoveries: ArrayList<String>) {
        val spinnerDropdownAdapter =  ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item, discoveries)
        spinnerDropdownAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mBinding2!!.spinnerFirst.adapter = spinnerDropdownAdapter
        mBinding2!!.spinnerFirst.onItemSelectedListener = sortSelectedListener
        mBinding2!!.spinnerFirst.setSelection(1)
    }

    /**
     * Fills the second spinner and attaches the subcategory listener; selecting index 1 makes that
     * listener load the entry at mSubcategories[1].
     */
    override fun appendDiscoveries(subcategories: ArrayList<String>) {
        //subcategory spinner
        val spinnerDropdownAdapter =  ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item, subcategories)
        spinnerDropdownAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mBinding2!!.spinnerSecond.adapter = spinnerDropdownAdapter
        mBinding2!!.spinnerSecond.onItemSelectedListener = subcategorySelectedListener
        mBinding2!!.spinnerSecond.setSelection(1)
    }

    override fun setupBinding() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_discovery_list_item
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.navigator = this
        // Both arguments are optional here; an absent category id reads as -1 and an absent
        // featured discovery reads as an empty string.
        mCategoryId = requireArguments().getInt("categoryId", -1)
        val featuredDiscoveryString = requireArguments().getString("featuredDiscovery", "")
        if(!featuredDiscoveryString.isNullOrBlank()) {
            // The TypeToken gives Gson the full type to build FeaturedDiscovery from the JSON
            // string.
            mFeaturedDiscovery = Gson().fromJson(featuredDiscoveryString, object: TypeToken<FeaturedDiscovery>(){}.type)
        }
        // A category id takes precedence over a featured discovery; with neither one present, the
        // generic error string is reported through handleError.
        if(mCategoryId != -1) {
            viewModel.mCategoryId = mCategoryId
        }
        else if (mFeaturedDiscovery != null) {
            viewModel.mFeaturedDiscovery = mFeaturedDiscovery
        }
        else {
            val error = getString(R.string.error_occurred)
            handleError(Exception(error))
        }
        // The adapter is created once per fragment and reattached to each new view in
        // onCreateView, which also creates a fresh layout manager for each view.
        discoverySimplifiedItemAdapter = DiscoverySimplifiedAdapter(ArrayList(), viewModel.dataManager.getImageBaseUrl(), true)
        discoverySimplifiedItemAdapter.callback = discoverySimplifiedCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class inflates the layout and sets binding, and the !! assumes it always
        // returns a view.
        val view: View = super.onCreateView(inflater, container, savedInstanceState)!!
        mBinding2 = binding

        // A LinearLayoutManager can serve only one RecyclerView, so each new view gets its own
        // instead of reusing the old one.
        mLayoutManager = LinearLayoutManager(requireContext())
        mBinding2?.recyclerView?.layoutManager = mLayoutManager
        discoverySimplifiedItemAdapter.apply {
            callback = discoverySimplifiedCallback
        }.also {
            mBinding2?.recyclerView?.adapter = it
        }

        val discoveryList: LiveData<List<DiscoverySimplified>>? = viewModel.mDiscoveryList
        if (discoveryList != null) {
            // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
            // recreated view does not add a second observer.
            discoveryList.observe(viewLifecycleOwner, Observer(DiscoveryListSubscriber(this)))
        }

        return view
    }


}
