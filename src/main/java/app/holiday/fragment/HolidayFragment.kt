/*
 * Shows one year's holidays in a RecyclerView with sticky month headers and a month spinner, plus
 * photo viewing and an add-to-calendar prompt. The year comes from the "year" argument, or else
 * the current year, and is copied into the view model in onCreate. onViewCreated wires the list,
 * mirrors the view model's calvoRioItems LiveData into its holidayItems list, and builds the
 * spinner. The fragment is the view model's navigator, so onIndexSelected is how the view model
 * asks it to scroll. EventBus registration lasts from onStart to onStop.
 */
package app.holiday.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import android.os.Handler
import android.os.Looper
import app.base.fragment.BaseHiltFragment
import app.databinding.HolidayItemBinding
import app.decor.StickyHeaderDecoration
import reporting.ErrorReporter
import logging.AppLogger
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.layoutmanager.SnapTopLinearLayoutManager
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.ui.holiday.holidayitemfragment.HolidayViewModel
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity
import app.account.jobs.CancelClickListener
import holidays.ui.HolidayHeaderAdapter
import holidays.ui.HolidayItemViewModel.HolidayItemListener
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class HolidayFragment : BaseHiltFragment<HolidayItemBinding, HolidayViewModel>(), IndexListener {

    var year = 0
    private var monthIndex = 0
    private var holidayBinding : HolidayItemBinding? = null
    private lateinit var holidayAdapter : HolidayHeaderAdapter
    /**
     * Fragment-scoped delegate; createViewModel hands the base class this same instance, so both
     * sides share one view model.
     */
    val holidayViewModel by viewModels<HolidayViewModel> ()
    private val layoutManager = SnapTopLinearLayoutManager()
    /**
     * The spinner list has an "all months" entry at position 0, so positions 1–12 line up with
     * January–December.
     */
    private val monthSelectedListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(p: AdapterView<*>?, view: View, pos: Int, id: Long) {
            try {
                AppLogger.log("month onItemSelected: $pos")
                if (pos >= 0) {
                    monthIndex = pos
                    // The year and month are pushed into the view model before the load call,
                    // which itself receives only the year.
                    holidayViewModel.currentYear = year
                    holidayViewModel.currentMonth = monthIndex
                    holidayViewModel.loadHolidays(holidayViewModel.currentYear, -1, -1)
                    logEvent("Holiday Filter", "Month: $monthIndex")
                } else {
                    monthIndex = -1
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
                ErrorReporter.report(e)
            }
        }

        override fun onNothingSelected(p: AdapterView<*>?) {
            AppLogger.log("month onNothingSelected")
            monthIndex = -1
        }
    }


    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_holiday
    }

    override fun setupBinding() {

    }

    override fun setupObservers() {
    }

    override fun createViewModel(): HolidayViewModel {
        return holidayViewModel
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Unregisters before super.onStop() so no EventBus events are delivered once the fragment
        // is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view exists: the view model can call onIndexSelected during the
        // initial load.
        holidayViewModel.navigator = this
        // Initialised here because onViewCreated reads this lateinit adapter; starting with an
        // empty list means nothing is shown until data arrives.
        holidayAdapter = HolidayHeaderAdapter (ArrayList())
        holidayAdapter.listener = itemCallback
        if (arguments != null) {
            // With arguments but no "year" key, the current year is used; without arguments, year
            // stays 0 and the else branch below supplies the current year.
            year = requireArguments().getInt("year", Calendar.getInstance().get(
                Calendar.YEAR))
        }
        if (year != 0) {
            holidayViewModel.currentYear = year
        } else {
            holidayViewModel.currentYear = Calendar.getInstance().get(Calendar.YEAR)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        holidayBinding = binding
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The snap offset is the header's text size plus its top and bottom padding, truncated to
        // whole pixels (e.g. 18.5 + 8 + 8 gives 34), so a snapped row sits just below the sticky
        // header.
        layoutManager.topOffset = (resources.getDimension(R.dimen.sticky_header_text_size) + resources.getDimension(R.dimen.sticky_header_padding_top) + resources.getDimension(R.dimen.sticky_header_padding_bottom)).toInt()
        binding!!.recyclerView.layoutManager = layoutManager
        holidayAdapter.languageCode = holidayViewModel.dataManager.getLocale().language
        binding!!.recyclerView.adapter = holidayAdapter
        val headerDecor = StickyHeaderDecoration(holidayAdapter)
        binding!!.recyclerView.addItemDecoration(headerDecor)
        holidayViewModel.calvoRioItems.observe(viewLifecycleOwner, Observer { list ->
            holidayViewModel.holidayItems.clear()
            holidayViewModel.holidayItems.addAll(list)
        })
        val cal = Calendar.getInstance()
        // Pinning the day to 1 keeps the month loop from rolling over: on the 31st, setting
        // February would otherwise land in March.
        cal.set(Calendar.DATE, 1)
        val df = SimpleDateFormat("MMMM", holidayViewModel.dataManager.getLocale())
        val listMonth: MutableList<String?> = ArrayList()
        listMonth.add(getString(R.string.all_months))
        for (i in 0..11) {
            cal[Calendar.MONTH] = i
            listMonth.add(df.format(cal.time))
        }
        val monthAdapter = ArrayAdapter<String?>(requireContext(), android.R.layout.simple_spinner_item, listMonth)
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.spinnerMonth.adapter = monthAdapter
        binding!!.spinnerMonth.onItemSelectedListener = monthSelectedListener
        // No month is filtered until the spinner reports a selection.
        monthIndex = -1
        holidayViewModel.currentMonth = monthIndex
        val calendar = Calendar.getInstance()
        // The initial load runs only when the shown year is the current year.
        if (calendar[Calendar.YEAR] == year) {
            holidayViewModel.loadInitialHolidays()
        }
    }

    /**
     * A tap opens the photo viewer, preferring a non-empty remote imageUrl over the bundled
     * imageResId. A long press asks whether to add the holiday to the calendar: No goes to
     * CancelClickListener, and Yes goes to a DialogClickListener built from the item, 0 and this
     * fragment.
     */
    private var itemCallback: HolidayItemListener = object : HolidayItemListener {
        override fun onItemClick(position: Int, item: CalvoRioItem) {
            if (item != null) {
                if (item.imageUrl != null && item.imageUrl.isNotEmpty()) {
                    PhotoViewPagerActivity.launchForItem(requireActivity(), GalleryItem(item.title, item.imageUrl))
                } else {
                    PhotoViewPagerActivity.launchForItem(requireActivity(), GalleryItem(item.title, item.imageResId))
                }
            } else {
                PhotoViewPagerActivity.launchForItem(requireActivity(), GalleryItem("", R.drawable.no_image))
            }
        }

        override fun onAction() {

        }

        override fun onItemLongClick(position: Int, item: CalvoRioItem) {
            if (item != null) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
                builder.setTitle(R.string.add_to_calendar_title)
                builder.setMessage(String.format(getString(R.string.add_to_calendar_message), item.title))
                builder.setNegativeButton(R.string.no, CancelClickListener())
                builder.setPositiveButton(R.string.yes, DialogClickListener(item, 0, this@HolidayFragment))
                val alertDialog = builder.create()
                alertDialog.show()
            }
        }
    }


    override fun onIndexSelected(position: Int) {
        // Scroll the list to the holiday at the given position after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // holidayBinding is read when the delay ends, so if the view is gone by then the call
            // does nothing.
            holidayBinding?.recyclerView?.smoothScrollToPosition(position)
        }, 200L)
    }

}
