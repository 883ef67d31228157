/*
 * Shows a details dialog with a title, a description and a clickable list, plus a banner ad. The
 * companion packs the arguments as strings, with the item list turned into a JSON string by Gson.
 * In onCreateView the fragment reads them back, hands them to the view model through setDetails,
 * and observes the view model's items to refill the adapter. onCreate must run first, because it
 * makes this fragment the view model's navigator. Tapping a row opens an alert dialog with that
 * row's title and description.
 */
package com.velrobex.yunocalendar.revamp.ui.almanac.details

import adconfig.AdConfig
import factory.AdsManagerFactory
import app.almanac.AlmanacDetailsBaseFragment
import app.almanac.AlmanacDetailsListener
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.velrobex.thailandcalendar.R
import app.databinding.AlmanacDetailsBinding
import detailsadapter.AlmanacDetailsAdapter
import detailsadapter.AlmanacDetailsViewHolder
import detailsmodel.DetailsItem
import com.google.gson.Gson

class AlmanacDetailsDialogFragment : AlmanacDetailsBaseFragment<AlmanacDetailsBinding, AlmanacDetailsViewModel>(),
    AlmanacDetailsListener {

    companion object {

        /**
         * The explicit TypeToken keeps the generic ArrayList<DetailsItem> type for Gson. A null
         * list still gives a non-empty JSON string, so the list is decoded in onCreateView.
         */
        fun newInstance(title: String, description: String, item: ArrayList<DetailsItem>?): AlmanacDetailsDialogFragment {
            val fragment = AlmanacDetailsDialogFragment()

            val bundle = Bundle()
            bundle.putString("TITLE_KEY", title)
            bundle.putString("DESCRIPTION_KEY", description)
            bundle.putString("DETAILS_ITEM_KEY", Gson().toJson(item, object : TypeToken<ArrayList<DetailsItem>>() {}.type))

            fragment.arguments = bundle

            return fragment
        }

        /**
         * If a fragment tagged DetailsDialogFragment already exists, the method returns, so
         * repeated calls never stack dialogs. An IllegalStateException, for example from
         * committing after state is saved, is only printed.
         */
        fun showDialog(manager: FragmentManager, title: String, description: String, item: ArrayList<DetailsItem>?) {
            try {
                val ft: FragmentTransaction = manager.beginTransaction()
                // Do nothing if the dialog is already shown
                val prev: Fragment? = manager.findFragmentByTag("DetailsDialogFragment")
                if (prev != null) {
                    return
                }
                // This transaction is not added to the back stack.
                ft.disallowAddToBackStack()
                newInstance(title, description, item)
                    .show(ft, "DetailsDialogFragment")

            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Stays null when the arguments carry no items string.
     */
    var detailsItems: ArrayList<DetailsItem>? = null

    val detailsViewModel by viewModels<AlmanacDetailsViewModel>()

    /**
     * Starts with an empty list; the items observer in onCreateView replaces its contents.
     */
    private var adapter = AlmanacDetailsAdapter(ArrayList<DetailsItem>())

    /**
     * A tap opens an alert dialog with that item's title and description; a long press does
     * nothing.
     */
    private val itemListener = object : AlmanacDetailsViewHolder.Listener {
        override fun onItemClick(position: Int, item: DetailsItem) {
            showAlertDialog(item.title, item.description, null)
        }

        override fun onItemLongClick(position: Int, item: DetailsItem) {
        }

    }

    override fun createViewModel(): AlmanacDetailsViewModel {
        return detailsViewModel
    }

    override fun onDismiss() {
        dismiss()
    }

    override fun onSubmit(title: String, description: String) {
        showAlertDialog(title, description, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so that the view model can reach this fragment as its listener before
        // onCreateView calls setDetails.
        detailsViewModel.navigator = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The title feature has to be removed before the dialog's content is shown, and
        // onCreateView runs before that.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val binding = binding


        val adLayout = view!!.findViewById<FrameLayout>(R.id.frame_layout_adview)
        val adUnitId = AdConfig.adUnitIdProvider!!.getAdUnitId(requireContext())
        // The ad manager is created only once and reused when the view is created again.
        if (adManager == null) {
            adManager = AdsManagerFactory.create()
        }
        adManager!!.loadBannerAd(
            requireActivity(),
            adLayout,
            adUnitId,
            false
        )

        // The soft keyboard neither resizes nor pans the dialog window.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // A missing key gives an empty string, so later steps never see null here.
        val titleKey: String = arguments!!.getString("TITLE_KEY", "")
        val descriptionKey: String = arguments!!.getString("DESCRIPTION_KEY", "")
        val itemsKey: String = arguments!!.getString("DETAILS_ITEM_KEY", "")

        // Only a non-empty string is decoded; otherwise detailsItems keeps its previous value.
        if (!TextUtils.isEmpty(itemsKey)) {
            detailsItems = Gson()
                .fromJson(itemsKey, object : TypeToken<ArrayList<DetailsItem>>() {}.type) as ArrayList<DetailsItem>?
        }

        detailsViewModel.setDetails(
            title = titleKey,
            description = descriptionKey,
            items = detailsItems
        )

        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext())
        adapter.listener = itemListener

        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // Each update clears the adapter and refills it. A null list leaves the adapter empty, and
        // notifyDataSetChanged redraws every row.
        detailsViewModel.uiState
            .items
            .observe(viewLifecycleOwner, Observer { items ->
                adapter.items.clear()
                items?.let { adapter.items.addAll(it) }
                adapter.notifyDataSetChanged()
            })


        return view
    }

    override val layoutId: Int
        get() = R.layout.dialog_fragment_almanac_details

    override fun setupViews() {

    }


}
