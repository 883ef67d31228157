/*
 * Shows the details of one calendar day in a dialog fragment, with the day passed in as JSON
 * through the fragment arguments. onCreate must decode that day into calendarCellItem before
 * onCreateView runs, because onCreateView uses it to set up the banner ad, five RecyclerViews and
 * two Compose views. Later changes reach the screen in two ways: view-model LiveData goes through
 * a fresh Replace…Action object on each emission, and view-model flows are fed back into
 * view-model update methods. While started, the fragment listens on EventBus for
 * AddEventToCalendar. Both external calendar launches use request code 9110, and onActivityResult
 * handles only that code.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import factory.AdsManagerFactory
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.birthday.ui.BirthdayAdapter
import app.birthday.ui.BirthdayItemState
import app.calendar.view.CalendarDayInfo
import com.google.android.gms.internal.ads.zq0
import com.google.gson.Gson
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.eventbus.AddEventToCalendar
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.ui.almanac.AlmanacActivity
import com.velrobex.yunocalendar.revamp.ui.flightsearch.FlightSearchActivity
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity
import com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsActivity
import com.velrobex.thailandcalendar.R
import reporting.ErrorReporter
import databinding.CalendarCellDetailsBinding
import app.account.jobs.CancelClickListener
import app.account.jobs.MultiDialogClickListener
import app.festival.FestivalAdapter
import holidays.ui.HolidayItemViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.log.MessageDisplayer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.calendarevents.NcCalendarEventAdapter
import app.ui.calendarevents.NcCalendarEventItem
import app.ui.theme.AppTheme
import app.pelranex.PelranexListAdapter
import app.pelranex.PelranexToggleAdapter
import java.util.Calendar
import java.util.Date
import ui.base.BaseViewModel

/**
 * Implements the CalendarCellDetailsView callbacks that the view model calls through
 * viewModel.navigator, which onCreate sets. Despite their names, several callbacks open dialogs or
 * start activities.
 */
class CalendarCellDetailsDialogFragment : HiltFragmentBase(),
    CalendarCellDetailsView {

    /**
     * Assigned in onCreateView from the base class's viewDataBinding, so any use before the view
     * exists fails.
     */
    private lateinit var mViewDataBinding: CalendarCellDetailsBinding

    /**
     * Decoded from the "calendarCellData" argument in onCreate. onCreateView and onEvent read
     * cell.year, cell.month (1-based) and cell.day from it.
     */
    lateinit var calendarCellItem: CalendarDayInfo

    /**
     * Taken from the "calendarCellPosition" argument and passed unchanged to CellDetailsContent.
     */
    var calendarCellPosition = 0

    /**
     * viewModels() scopes the view model to this fragment. baseViewModel exposes the same instance
     * to the base class.
     */
    val viewModel by viewModels<CalendarCellDetailsViewModel>()
    override val baseViewModel: BaseViewModel<*, *>
        get() = viewModel

    /**
     * Both flow adapters start empty here and are attached to recyclerViewGroups and
     * recyclerViewExtras in onCreateView.
     */
    private val firstFlowAdapter = PelranexToggleAdapter(ArrayList())

    private val secondFlowAdapter = PelranexListAdapter(ArrayList())

    /**
     * Attached to recyclerViewEvents, and its clicks go to eventListener.
     */
    private val eventAdapter = NcCalendarEventAdapter()

    /**
     * Handles taps and long presses on rows of the festival list in recyclerViewDetails.
     */
    private val calvoRioListener = object : HolidayItemViewModel.HolidayItemListener {
        override fun onItemClick(position: Int, item: CalvoRioItem) {
            if (item != null) {
                // Prefers the remote imageUrl. When it is null or empty, the local imageResId is
                // shown instead; the last branch shows a placeholder drawable.
                if (!item.imageUrl.isNullOrEmpty()) {
                    PhotoViewPagerActivity.launchForItem(
                        requireActivity(),
                        GalleryItem(item.title, item.imageUrl)
                    )
                } else {
                    PhotoViewPagerActivity.launchForItem(
                        requireActivity(),
                        GalleryItem(item.title, item.imageResId)
                    )
                }
            } else {
                PhotoViewPagerActivity.launchForItem(
                    requireActivity(),
                    GalleryItem("", R.drawable.no_image)
                )
            }
        }

        // Asks whether to add the item to the calendar, putting the item title into the message's
        // format string.
        override fun onItemLongClick(position: Int, item: CalvoRioItem) {
            if (item != null) {
                val alertDialog = AlertDialog.Builder(requireContext())
                alertDialog.setTitle(R.string.add_to_calendar_title)
                alertDialog.setMessage(
                    String.format(
                        getString(R.string.add_to_calendar_message),
                        item.title
                    )
                )

                alertDialog.setNegativeButton(R.string.no, CancelClickListener())
                // The Yes button passes the item and this fragment to AddToCalendarClickListener;
                // the No button only cancels.
                alertDialog.setPositiveButton(
                    R.string.yes, AddToCalendarClickListener(
                        item, this@CalendarCellDetailsDialogFragment
                    )
                )

                alertDialog.show()
            }
        }

        override fun onAction() = Unit
    }

    /**
     * Birthday rows need a listener, but taps on them do nothing.
     */
    private val birthdayListener = object : BirthdayItemState.BirthdayClickListener {
        override fun onBirthdayClicked(position: Int, item: Birthday) = Unit

        override fun onAction() = Unit
    }

    /**
     * Opens the tapped event in the device calendar app, with its begin and end times passed as
     * extras.
     */
    private val eventListener = object : NcCalendarEventItem.OnEventClickListener {
        override fun onEventClick(position: Int, ncCalendarEvent: NcCalendarEvent) {
            try {
                // Builds the event URI from eventId, for example ID 42 gives …/events/42 under
                // CalendarContract.Events.CONTENT_URI.
                val uri = ContentUris.withAppendedId(
                    CalendarContract.Events.CONTENT_URI,
                    ncCalendarEvent.eventId
                )
                val intent = Intent(Intent.ACTION_VIEW).setData(uri)
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, ncCalendarEvent.startTime)
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, ncCalendarEvent.endTime)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                System.currentTimeMillis()
                startActivityForResult(intent, 9110)
                // This line is reached only if startActivityForResult did not throw, so the flag
                // stays unchanged when no app can handle the intent.
                viewModel.awaitingCalendarResult = true
            } catch (e: ActivityNotFoundException) {
                // This path reports through MessageDisplayer, while showSelectedDate reports the
                // same case through showErrorMessage.
                MessageDisplayer.showMessage(R.string.calendar_app_missing, requireActivity())
            }
        }

        override fun onAction() = Unit
    }

    override val layoutResId: Int
        get() = R.layout.dialog_fragment_calendar_cell_details

    /**
     * Shows a two-button confirmation titled with the notes-delete text. OK is handled by
     * ActivityOkClickListener, and Cancel has no listener, so it only closes the dialog.
     */
    override fun showProgress() {
        showTwoButtonDialog(getString(R.string.notes_delete),
            getString(R.string.are_you_sure),
            getString(R.string.ok), getString(R.string.cancel), ActivityOkClickListener(this), null)
    }

    /**
     * Closes this whole details dialog.
     */
    override fun hideProgress() {
        dismiss()
    }

    /**
     * Opens an editable notes dialog prefilled with oldNotes. Saving goes through
     * MultiDialogClickListener with the EditText and this fragment.
     */
    override fun showMessage(oldNotes: String) {
        val dialogView = View.inflate(context, R.layout.dialog_input, null)
        val editText = dialogView.findViewById<EditText>(R.id.edit_text)
        editText.setHint(R.string.notes_hint)
        editText.setText(oldNotes)
        val maxChars = resources.getInteger(R.integer.note_char_limit)
        // Appends a length filter to the existing filters instead of replacing them, so text
        // longer than note_char_limit is cut off as it is typed or pasted.
        editText.filters =
            editText.filters + InputFilter.LengthFilter(maxChars)
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.notes)
        builder.setView(dialogView)
        builder.setCancelable(true)
        builder.setPositiveButton(
            R.string.notes_save,
            MultiDialogClickListener(editText, 1, this)
        )
        builder.setNegativeButton(R.string.cancel, null)

        val dialog = builder.create()
        // Keeps the soft keyboard open for the notes field, whereas the details window uses
        // ADJUST_NOTHING. The window exists once create() has returned.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.show()

        // Focus is requested after show(), and the cursor goes to the end of the prefilled text,
        // for example position 3 for "abc".
        editText.requestFocus()
        editText.setSelection(editText.text.length)
    }

    /**
     * Opens the calendar app's insert screen for an all-day event starting at startDate, using
     * request code 9110.
     */
    override fun showSelectedDate(startDate: Date) {
        try {
            val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.time)
            System.currentTimeMillis()
            startActivityForResult(intent, 9110)
            viewModel.awaitingCalendarResult = true
        } catch (e: ActivityNotFoundException) {
            showErrorMessage(R.string.calendar_app_missing)
        }

    }

    /**
     * The activity null check covers only the zq0.b call; the next line calls requireActivity
     * regardless.
     */
    override fun showEmptyState() {
        if (activity != null) {
            zq0.b(
                requireActivity(),
                "calendar_details",
                "Reminder Settings"
            )
        }
        ReminderSettingsActivity(requireActivity())
    }

    /**
     * Splits reminderStatusText on exactly three spaces and renders the parts only when there are
     * exactly two. For example, "A   B" gives ["A", "B"] and is shown, while "A" or "A   B   C"
     * shows nothing.
     */
    override fun showEventList() {
        val statusText = viewModel.reminderStatusText?.get()
        if (!statusText.isNullOrBlank()) {
            // The status text holds two labels separated by three spaces
            val tagTextSplit = statusText.split("   ")
            if (tagTextSplit.size == 2) {
                mViewDataBinding.composeViewContent.setContent {
                    MoonPhaseLabelListContent(tagTextSplit)
                }
            }
        }
    }

    /**
     * Calls zq0.b, then starts AlmanacActivity with the date string if the fragment is still
     * attached.
     */
    override fun showTitle(date: String) {
        zq0.b(
            requireActivity(),
            "Calendar Cell Details Dialog",
            "Pressed Almanac"
        )
        activity?.let {
            AlmanacActivity.start(
                it,
                date
            )
        }
    }

    /**
     * Same pattern as showTitle, but it opens FlightSearchActivity.
     */
    override fun showSubtitle(date: String) {
        zq0.b(
            requireActivity(),
            "Calendar Cell Details Dialog",
            "Pressed Find Flights"
        )
        activity?.let {
            FlightSearchActivity.start(
                it,
                date
            )
        }
    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber registers twice. It
     * is paired with the guarded unregister in onStop, so events arrive only between onStart and
     * onStop.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * Runs on the posting thread, since no thread mode is given. It builds the cell's date and
     * opens the all-day insert screen for it.
     */
    @Subscribe
    fun onEvent(calendar: AddEventToCalendar) {
        val myCalendar = Calendar.getInstance()
        myCalendar.set(Calendar.YEAR, calendarCellItem.cell.year)
        // Calendar months are zero-based, so a cell month of 3 (March) becomes 2. Fields other
        // than year, month and day keep the current time.
        myCalendar.set(Calendar.MONTH, calendarCellItem.cell.month - 1)
        myCalendar.set(Calendar.DAY_OF_MONTH, calendarCellItem.cell.day)
        val date = myCalendar.time
        showSelectedDate(date)
    }

    /**
     * 9110 is the request code used by both calendar launches. Other codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            9110 -> {
                // Returning from the calendar app needs no handling here
            }
            else -> super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.navigator = this
        val bundle = arguments
        val json = bundle?.getString("calendarCellData")
        // getInt returns 0 when the key is missing, and the elvis operator gives 0 when there are
        // no arguments.
        calendarCellPosition = bundle?.getInt("calendarCellPosition") ?: 0

        // A blank or missing JSON string leaves calendarCellItem unset and calls finishSafely.
        if (!json.isNullOrBlank()) {
            calendarCellItem = Gson().fromJson(json, CalendarDayInfo::class.java)
        } else {
            finishSafely()
        }
    }

    /**
     * Starts three collectors in the given scope. Their jobs are returned together with the base
     * class's jobs, so the caller can cancel them all.
     */
    override suspend fun collectFlows(coroutineScope: CoroutineScope): List<Job> {
        val collectibleJobs = mutableListOf<Job>()

        collectibleJobs.addAll(super.collectFlows(coroutineScope))

        coroutineScope.launch {
            viewModel.calvoRioStateFlow.collect {
                // The nullable cast lets null emissions through to updateCalendarNotesUi.
                viewModel.updateCalendarNotesUi(it as CalendarNotes2?)
            }
        }.run {
            collectibleJobs.add(this)
        }

        coroutineScope.launch {
            viewModel.eventStateFlow.collect {
                // Because of type erasure, only the List type is checked at runtime, not its
                // elements.
                @Suppress("UNCHECKED_CAST")
                viewModel.updateCalendarCellCalendarEvents(it as List<NcCalendarEvent>)
            }
        }.run {
            collectibleJobs.add(this)
        }

        coroutineScope.launch {
            viewModel.dataFlow.collect {
                viewModel.setSyncTime(it)
            }
        }.run {
            collectibleJobs.add(this)
        }

        return collectibleJobs
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // viewDataBinding is read after super.onCreateView, which this code expects to have
        // produced both the view and the binding.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        mViewDataBinding = viewDataBinding!! as CalendarCellDetailsBinding
        val adContainerNotes = mViewDataBinding.frameLayoutAdview
        val adUnitNotes = getString(R.string.notes_banner_ad_unit_id)
        // The ad provider is created only once and reused if the view is created again.
        if (adsProvider == null) {
            adsProvider = AdsManagerFactory.create()
        }
        adsProvider!!.loadBannerAd(requireActivity(), adContainerNotes, adUnitNotes, false)

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        mViewDataBinding.recyclerViewDetails.layoutManager =
            LinearLayoutManager(activity)
        // The festival adapter starts empty, and its rows report to calvoRioListener.
        val festAdapter = FestivalAdapter(ArrayList())
        festAdapter.listener = calvoRioListener
        mViewDataBinding.recyclerViewDetails.adapter = festAdapter

        mViewDataBinding.recyclerViewBirthdays.layoutManager =
            LinearLayoutManager(activity)
        // The same zero-based month conversion as in onEvent, used to give BirthdayAdapter the
        // selected day.
        val selectedDate = Calendar.getInstance()
        selectedDate.set(Calendar.YEAR, calendarCellItem.cell.year)
        selectedDate.set(Calendar.MONTH, calendarCellItem.cell.month - 1)
        selectedDate.set(Calendar.DATE, calendarCellItem.cell.day)
        val birthdayAdapter = BirthdayAdapter(ArrayList(), selectedDate)
        birthdayAdapter.listener = birthdayListener
        mViewDataBinding.recyclerViewBirthdays.adapter = birthdayAdapter
        // Each RecyclerView gets its own FlowLayoutManager, because a layout manager cannot be
        // attached to two RecyclerViews. The measurement cache is turned off on both.
        val layoutManager = FlowLayoutManager()
        layoutManager.isAutoMeasureEnabled = true
        layoutManager.setAlignment(Alignment.LEFT)
        layoutManager.isMeasurementCacheEnabled = false
        mViewDataBinding.recyclerViewGroups.layoutManager = layoutManager
        mViewDataBinding.recyclerViewGroups.adapter = firstFlowAdapter

        val layoutManager2 = FlowLayoutManager()
        layoutManager2.isAutoMeasureEnabled = true
        layoutManager2.setAlignment(Alignment.LEFT)
        layoutManager2.isMeasurementCacheEnabled = false
        mViewDataBinding.recyclerViewExtras.layoutManager = layoutManager2
        mViewDataBinding.recyclerViewExtras.adapter = secondFlowAdapter

        mViewDataBinding.recyclerViewEvents.layoutManager =
            LinearLayoutManager(activity)
        eventAdapter.eventClickListener = eventListener
        mViewDataBinding.recyclerViewEvents.adapter = eventAdapter

        // Invokes the lambda returned by CellDetailsContent inside AppTheme.
        mViewDataBinding.composeView.setContent {
            AppTheme {
                CellDetailsContent(viewModel, calendarCellItem, calendarCellPosition)()
            }
        }

        // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed. Each
        // emission builds a new action holding this fragment and applies it to the value.
        viewModel.calvoRioItemsLiveData.observe(viewLifecycleOwner) {
            ReplaceFestivalListAction(this)(it)
        }

        viewModel.birthdayLiveData.observe(viewLifecycleOwner) {
            ReplaceEventListAction(this)(it)
        }

        viewModel.calvoRioNamesLiveData.observe(viewLifecycleOwner) {
            ReplaceDayListAction(this)(it)
        }

        viewModel.eventNamesLiveData.observe(viewLifecycleOwner) {
            ReplaceItemListAction(this)(it)
        }

        viewModel.calendarEventsLiveData.observe(viewLifecycleOwner) {
            ReplaceHolidayListAction(this)(it)
        }

        // Called last, after the adapters, Compose content and observers are in place.
        viewModel.bindCalendarCell(calendarCellItem)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDialogDismissed() {
    }

    companion object
}
