/*
 * Shows the details of one calendar day, which arrives as a Gson JSON string in the fragment
 * arguments, through four RecyclerViews and a Compose view that all read from
 * CalendarCellDetailsViewModel. onCreate decodes the day, and onCreateView attaches adapters,
 * observes the view model's LiveData and then calls bindCalendarCell, so onCreate must run first.
 * collectFlows forwards the view model's flows back into its own update methods. User actions
 * leave the fragment as calendar-provider intents, alert dialogs or other activities. EventBus
 * registration lasts from onStart to onStop, so AddEventToCalendar events are handled only while
 * the fragment is started.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.view.CalendarDayInfo
import app.ui.calendarevents.NcCalendarEventAdapter
import app.ui.calendarevents.NcCalendarEventItem
import com.google.android.gms.internal.ads.zq0
import com.google.gson.Gson
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.eventbus.AddEventToCalendar
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.ui.almanac.AlmanacActivity
import com.velrobex.yunocalendar.revamp.ui.flightsearch.FlightSearchActivity
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity
import com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsActivity
import databinding.CalendarCellDetailsBinding
import app.account.jobs.CancelClickListener
import holidays.ui.HolidayItemViewModel
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import app.festival.FestivalAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.log.MessageDisplayer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.theme.AppTheme
import app.pelranex.PelranexListAdapter
import app.pelranex.PelranexToggleAdapter
import ui.base.BaseViewModel
import java.util.Date

class CalendarCellDetailsFragment : HiltDialogFragmentBase(), CalendarCellDetailsView {

    /**
     * Assigned in onCreateView by casting the base class's viewDataBinding, so reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var mViewDataBinding: CalendarCellDetailsBinding
    val calendarCellDetailsViewModel by viewModels<CalendarCellDetailsViewModel>()

    /**
     * Set in onCreate from the "calendarCellData" argument; onCreateView and onEvent read it, so
     * both rely on onCreate having run.
     */
    private lateinit var calendarCellItem: CalendarDayInfo
    private var calendarCellPosition: Int = 0

    /**
     * These adapters start with empty lists and are attached in onCreateView; the LiveData
     * observers registered there supply their contents.
     */
    private val eventAdapter = PelranexToggleAdapter(ArrayList())
    private val chipAdapter = PelranexListAdapter(ArrayList())
    private val calendarEventAdapter = NcCalendarEventAdapter()

    /**
     * Receives clicks from the festival list built in onCreateView.
     */
    val calvoRioClickListener = object : HolidayItemViewModel.HolidayItemListener {
        override fun onItemClick(position: Int, calvoRioItem: CalvoRioItem) {

            if (calvoRioItem != null) {
                // isEmpty() != false is true both for a null and for an empty imageUrl, so either
                // case uses the bundled imageResId, and only a non-empty URL is passed on.
                if (calvoRioItem.imageUrl?.isEmpty() != false) {
                    PhotoViewPagerActivity.launchForItem(requireActivity(), GalleryItem(calvoRioItem.title, calvoRioItem.imageResId))
                } else {
                    PhotoViewPagerActivity.launchForItem(requireActivity(), GalleryItem(calvoRioItem.title, calvoRioItem.imageUrl))
                }
            } else {
                PhotoViewPagerActivity.launchForItem(requireActivity(), GalleryItem("", R.drawable.no_image))
            }

        }

        override fun onItemLongClick(position: Int, calvoRioItem: CalvoRioItem) {

            if (calvoRioItem != null) {
                // A long press asks for confirmation first; only the positive button acts, by
                // handing the item and this fragment to AddToCalendarFragmentClickListener.
                val addToCalendarDialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.add_to_calendar_title)
                    .setMessage(
                        String.format(
                            getString(R.string.add_to_calendar_message),
                            calvoRioItem.title
                        )
                    )
                    .setNegativeButton(R.string.no, CancelClickListener())
                    .setPositiveButton(
                        R.string.yes,
                        AddToCalendarFragmentClickListener(calvoRioItem, this@CalendarCellDetailsFragment)
                    )
                addToCalendarDialog.create().show()
            }
        }

        override fun onAction() {

        }
    }

    private val calendarEventClickListener = object : NcCalendarEventItem.OnEventClickListener {
        override fun onEventClick(position: Int, calendarEvent: NcCalendarEvent) {
            try {
                // Appends eventId to the Events content URI, so the calendar app opens that one
                // event; the begin and end extras pick the occurrence to show.
                val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, calendarEvent.eventId)
                val intent = Intent(Intent.ACTION_VIEW)
                    .setData(uri)

                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarEvent.startTime)
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarEvent.endTime)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                System.currentTimeMillis()

                // The result returns under REQUEST_CODE, which onActivityResult ignores; the flag
                // is set only if the launch did not throw.
                startActivityForResult(intent, REQUEST_CODE)
                calendarCellDetailsViewModel.awaitingCalendarResult = true
            } catch (exception: ActivityNotFoundException) {
                // Reached when no installed app handles ACTION_VIEW for calendar events.
                MessageDisplayer.showMessage(R.string.calendar_app_missing, requireActivity())
            }
        }

        override fun onAction() {

        }
    }

    override val layoutResId: Int
        get() = R.layout.dialog_fragment_calendar_cell_details

    fun setupBinding() {

    }

    override val baseViewModel: BaseViewModel<*, *>
        get() = calendarCellDetailsViewModel

    /**
     * Each flow is collected in its own coroutine in the caller's scope, and the returned list
     * also holds the base class's jobs, so the caller can cancel every collector together. The
     * List cast is checked only as List at runtime; element types are not verified.
     */
    override suspend fun collectFlows(scope: CoroutineScope): List<Job> {
        return ArrayList<Job>().apply {
            addAll(super.collectFlows(scope))
            add(
                scope.launch {
                    calendarCellDetailsViewModel.calvoRioStateFlow.collect {
                        calendarCellDetailsViewModel.updateCalendarNotesUi(it as CalendarNotes2?)
                    }
                }
            )
            add(
                scope.launch {
                    calendarCellDetailsViewModel.eventStateFlow.collect {
                        @Suppress("UNCHECKED_CAST")
                        calendarCellDetailsViewModel.updateCalendarCellCalendarEvents(it as List<NcCalendarEvent>)
                    }
                }
            )
            add(
                scope.launch {
                    calendarCellDetailsViewModel.dataFlow.collect {
                        calendarCellDetailsViewModel.setSyncTime(it)
                    }
                }
            )
        }
    }

    /**
     * Called by EventBus only while registered between onStart and onStop. Calendar months are
     * zero-based, so a cell month of 3 becomes Calendar.MARCH (2); the hour and minute keep the
     * current time, and showSelectedDate marks the event all-day.
     */
    @Subscribe
    fun onEvent(event: AddEventToCalendar) {

        val calendar: java.util.Calendar = java.util.Calendar.getInstance()
        calendar.set(java.util.Calendar.YEAR, calendarCellItem.cell.year);
        calendar.set(java.util.Calendar.MONTH, calendarCellItem.cell.month - 1);
        calendar.set(java.util.Calendar.DAY_OF_MONTH, calendarCellItem.cell.day);
        val startDate: Date = calendar.time
        showSelectedDate(startDate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calendarCellDetailsViewModel.navigator = this
        // A missing arguments bundle throws here, while a missing "calendarCellPosition" leaves
        // the position at 0.
        val arguments = this.arguments!!
        val s = arguments.getString("calendarCellData")
        calendarCellPosition = arguments.getInt("calendarCellPosition")

        val gson = Gson()
        calendarCellItem = gson.fromJson(s, CalendarDayInfo::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base onCreateView inflates layoutResId and sets viewDataBinding, so the cast has to
        // come after it.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mViewDataBinding = viewDataBinding as CalendarCellDetailsBinding

        mViewDataBinding.recyclerViewDetails.layoutManager = LinearLayoutManager(activity)
        val festivalAdapter = FestivalAdapter(ArrayList()).apply {
            listener = calvoRioClickListener
        }
        mViewDataBinding.recyclerViewDetails.adapter = festivalAdapter

        // Both chip lists wrap left-aligned rows, and the measurement cache is off so the rows are
        // measured again when chips change.
        mViewDataBinding.recyclerViewGroups.layoutManager = FlowLayoutManager().apply {
            isAutoMeasureEnabled = true
            setAlignment(Alignment.LEFT)
            isMeasurementCacheEnabled = false
        }
        mViewDataBinding.recyclerViewGroups.adapter = eventAdapter

        mViewDataBinding.recyclerViewExtras.layoutManager = FlowLayoutManager().apply {
            isAutoMeasureEnabled = true
            setAlignment(Alignment.LEFT)
            isMeasurementCacheEnabled = false
        }
        mViewDataBinding.recyclerViewExtras.adapter = chipAdapter

        mViewDataBinding.recyclerViewEvents.layoutManager = LinearLayoutManager(activity)
        calendarEventAdapter.eventClickListener = calendarEventClickListener
        mViewDataBinding.recyclerViewEvents.adapter = calendarEventAdapter

        // The Compose content gets the same view model, day and position that the list views use.
        mViewDataBinding.composeView.setContent {
            AppTheme {
                CellDetailsContent(calendarCellDetailsViewModel, calendarCellItem, calendarCellPosition)()
            }
        }

        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again if the view is rebuilt.
        calendarCellDetailsViewModel.calendarCellLiveData.observe(
            viewLifecycleOwner,
            ReplaceCalendarEventNamesListLambda(this)::invoke
        )
        calendarCellDetailsViewModel.calvoRioItemsLiveData.observe(
            viewLifecycleOwner,
            ReplaceCalvoRioItemsListLambda(this)::invoke
        )
        calendarCellDetailsViewModel.calvoRioNamesLiveData.observe(
            viewLifecycleOwner,
            ReplaceCalvoRioNamesListLambda(this)::invoke
        )
        calendarCellDetailsViewModel.eventNamesLiveData.observe(
            viewLifecycleOwner,
            ReplaceEventNamesListLambda(this)::invoke
        )
        calendarCellDetailsViewModel.calendarEventsLiveData.observe(
            viewLifecycleOwner,
            ReplaceCalendarEventsListLambda(this)::invoke
        )
        calendarCellDetailsViewModel.bindCalendarCell(calendarCellItem)

        // On API 24 and above the reminder section is hidden unless the activity is in
        // multi-window mode; on older APIs the view model's own value stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !requireActivity().isInMultiWindowMode) {
            calendarCellDetailsViewModel.reminderSectionVisible.set(false)
        }

        return view
    }

    /**
     * Opens AlmanacActivity for the given date string.
     */
    override fun showTitle(date: String) {
        zq0.b(requireActivity(), "Calendar Cell Details Dialog", "Pressed Almanac")
        activity?.let {
            AlmanacActivity.start(it, date)
        }
    }

    override fun showEventList() {

    }

    /**
     * Opens FlightSearchActivity for the given date string.
     */
    override fun showSubtitle(date: String) {
        zq0.b(requireActivity(), "Calendar Cell Details Dialog", "Pressed Find Flights")
        activity?.let {
            FlightSearchActivity.start(it, date)
        }
    }

    /**
     * Asks the calendar app to insert an all-day event starting at startDate, and the user fills
     * in the rest there.
     */
    override fun showSelectedDate(startDate: Date) {
        try {
            val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.time)

            System.currentTimeMillis()

            startActivityForResult(intent, REQUEST_CODE)
            calendarCellDetailsViewModel.awaitingCalendarResult = true
        } catch (exception: ActivityNotFoundException) {
            showErrorMessage(R.string.calendar_app_missing)
        }
    }

    /**
     * Shows a confirmation dialog for deleting the note; only OK calls deleteNote, and cancel has
     * a null listener, so it just dismisses.
     */
    override fun showProgress() {
        showTwoButtonDialog(
            getString(R.string.notes_delete),
            getString(R.string.are_you_sure),
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
            { _, _ ->
                calendarCellDetailsViewModel.deleteNote()
            }, null
        )
    }

    /**
     * Logs through logEvent, then hands the host activity to ReminderSettingsActivity.
     */
    override fun showEmptyState() {
        logEvent("calendar_details", "Reminder Settings")
        ReminderSettingsActivity(requireActivity())
    }

    /**
     * Opens an editable notes dialog prefilled with oldNotes; save passes the text to updateNotes,
     * and cancel discards it.
     */
    override fun showMessage(oldNotes: String) {
        val v = View.inflate(context, R.layout.dialog_input, null)
        val editText = v.findViewById<View>(R.id.edit_text) as EditText

        editText.setHint(R.string.notes_hint)
        editText.setText(oldNotes)

        val notesDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.notes)
            .setView(v)
            .setCancelable(true)
            .setPositiveButton(R.string.notes_save) { dialog, which ->
                val notes = editText.text
                calendarCellDetailsViewModel.updateNotes(notes.toString())
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
        // The keyboard is forced open so the user can type right away.
        notesDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        notesDialog.show()

        // Placed after show so the cursor lands at the end of the prefilled notes.
        editText.setSelection(editText.text.length)

    }

    /**
     * Finishes the host activity, which closes the whole screen and not only this dialog.
     */
    override fun hideProgress() {
        requireActivity().finish()
    }

    /**
     * Results for REQUEST_CODE are dropped, and every other request code goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE -> {
                // Returning from the calendar app needs no handling
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber registers twice, so the isRegistered check
        // keeps repeated onStart calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // Mirrors onStart, so onEvent is not called while the fragment is stopped.
        EventBus.getDefault().let {
            if (it.isRegistered(this)) {
                it.unregister(this)
            }
        }
        super.onStop()
    }

    companion object {
        /**
         * Used by both calendar intents, which lets onActivityResult tell their results apart from
         * other requests.
         */
        private const val REQUEST_CODE = 9110
    }
}
