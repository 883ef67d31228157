/*
 * Shows a month calendar above a scrolling list of calendar events, with banner and interstitial
 * ads and toolbar actions. onCreate makes this activity the view model's navigator, sets up the
 * list, and starts the view model's displayData unless its error flag is set. fetchItems then
 * collects every emission of the view model's event stream: it splits multi-day events into
 * per-day entries, fills one view-model list with calendar markers and another with dated
 * separators and events, and finally asks the view model to scroll to the selected date. The view
 * model calls back through the CalendarEventsView methods to scroll the list, open events and show
 * dialogs.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarevents

import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import android.view.animation.DecelerateInterpolator
import androidx.transition.f0_2
import app.animation.FadeInListener
import app.animation.FadeOutListener
import com.github.sundeepk.compactcalendarview.domain.Event as CalendarMarker
import app.calendaraccount.CalendarAccountDialogFragment
import app.calendarevents.AddEventClickListener
import app.calendarevents.CalendarEventsDismissListener
import app.calendarevents.CalendarEventsListener
import app.calendarevents.CalendarEventsView
import app.account.jobs.CancelClickListener
import app.databinding.CalendarEventsFragmentBinding
import app.date.DateUtils as DayUtils
import app.log.MessageDisplayer
import logging.AppLogger
import app.ui.calendarevents.NcCalendarEventAdapter
import app.ui.calendarevents.NcCalendarListItem
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.google.android.gms.internal.ads.zq0
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.MaterialCommunityIcons
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.thailandcalendar.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone

/**
 * Serves as the CalendarEventsView the view model talks to; several overrides reuse navigator
 * names for unrelated UI actions, so read their bodies rather than their names.
 */
class CalendarEventsActivity : Hilt_CalendarEventsActivity<CalendarEventsFragmentBinding, CalendarEventsViewModel>(), CalendarEventsView {

    companion object {
    }

    private var hideCalendarMenuItem: MenuItem? = null

    private var showTodayMenuItem: MenuItem? = null

    private var settingsMenuItem: MenuItem? = null

    val calendarEventsViewModel: CalendarEventsViewModel by viewModels()

    /**
     * Starts with an empty list; the rows come from the view model's list items, and the click
     * listener is attached in onCreate.
     */
    private val adapter: NcCalendarEventAdapter = NcCalendarEventAdapter(ArrayList())

    /**
     * Lazy, so the manager is built on first use in onCreate rather than while the activity is
     * being constructed.
     */
    private val layoutManager by lazy { SnappyLinearLayoutManager(this) }

    override fun getLayoutId() = R.layout.activity_calendar_events

    override fun getScreenName() = "CalendarEventsAct"

    val viewModelInstance: CalendarEventsViewModel
        get() = calendarEventsViewModel

    override fun createViewModel() = calendarEventsViewModel

    override fun setupViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before displayData is launched below, so navigator calls made by the view model
        // reach this activity; calls written as navigator?. would silently do nothing while it is
        // null.
        viewModelInstance.navigator = this

        setSupportActionBar(binding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.calendar_events)

        zq0.c(this, "Calendar Events Screen")

        val container = findViewById<FrameLayout>(R.id.frame_layout_adview)
        val adUnitId = getString(R.string.calendar_events_banner_ad_unit_id)
        getAdsManager().loadBannerAd(this, container, adUnitId, false)

        val interstitialAdUnitId = getString(R.string.calendar_events_interstitial_ad_unit_id)
        initInterstitialAds(interstitialAdUnitId)

        adapter.eventClickListener = CalendarEventsListener(this)

        // Snap settings of the smooth scroller
        layoutManager.setSnapDuration(100)
        layoutManager.setSeekDuration(100)

        // The manager and adapter are attached before any data is loaded, so later list updates
        // land in a ready RecyclerView.
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter

        val viewModel = viewModelInstance
        // Loading is skipped entirely when the view model's error flag is set; nothing else in
        // this method retries it.
        if (!viewModel.isError.get())
            viewModel.viewModelScope.launch { viewModel.displayData() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        //Add settings, hide, today, refresh and add event items to toolbar
        menu.add(0, 35, 0, R.string.action_settings).setIcon(IconDrawable(this, MaterialCommunityIcons.mdi_wrench)
                .actionBarSize().colorRes(android.R.color.white))
        // The ids 31 to 35 are the keys onOptionsItemSelected switches on, so any change here must
        // be made there too.
        settingsMenuItem = menu.findItem(35)
        settingsMenuItem!!.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu.add(0, 31, 0, R.string.menu_hide_calendar).setIcon(IconDrawable(this, MaterialCommunityIcons.mdi_eye)
                .actionBarSize().colorRes(android.R.color.white))
        hideCalendarMenuItem = menu.findItem(31)
        hideCalendarMenuItem!!.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu.add(0, 32, 0, R.string.show_today).setIcon(IconDrawable(this, MaterialCommunityIcons.mdi_calendar_today)
                .actionBarSize().colorRes(android.R.color.white))
        showTodayMenuItem = menu.findItem(32)
        showTodayMenuItem!!.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu.add(0, 33, 0, R.string.action_refresh).setIcon(IconDrawable(this, MaterialCommunityIcons.mdi_refresh)
                .actionBarSize().colorRes(android.R.color.white))
        showTodayMenuItem = menu.findItem(33)
        showTodayMenuItem!!.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menu.add(0, 34, 0, R.string.add_event).setIcon(IconDrawable(this, MaterialCommunityIcons.mdi_plus)
                .actionBarSize().colorRes(android.R.color.white))
        showTodayMenuItem = menu.findItem(34)
        showTodayMenuItem!!.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Take appropriate action for each action item click
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            31 -> {
                // The branch is chosen from the layout's visibility, not its alpha, and animating
                // alpha does not change visibility, so the fade listeners' handling of visibility
                // decides what the next tap does.
                val isShowing = binding?.layout?.visibility == View.VISIBLE
                if (isShowing) {
                    val view = binding!!.layout
                    view.alpha = 1f
                    view.animate().alpha(0f)
                            .setInterpolator(DecelerateInterpolator())
                            .setStartDelay(50)
                            .setDuration(100)
                            .setListener(FadeOutListener(view))
                            .start()
                    // The title names the action the next tap will perform, so it flips opposite
                    // to the current state.
                    hideCalendarMenuItem!!.setTitle(R.string.menu_show_calendar)
                } else {
                    val view = binding!!.layout
                    view.alpha = 0f
                    view.animate().alpha(1f)
                            .setInterpolator(DecelerateInterpolator())
                            .setStartDelay(0)
                            .setDuration(600)
                            .setListener(FadeInListener(view))
                            .start()
                    hideCalendarMenuItem!!.setTitle(R.string.menu_hide_calendar)
                }
                return true
            }
            32 -> {
                // Jumps the calendar, the selected date and the list to the current moment.
                val today = Date()
                binding?.calendarView?.setCurrentDate(today)
                val viewModel = viewModelInstance
                viewModel.selectedDate = today
                // Title format is the month abbreviation plus four-digit year in the view model's
                // locale.
                viewModel.title.set(f0_2.u(today, "MMM yyyy", viewModel.getLocale2()))

                // findSeparatorPosition returns -1 when no separator matches, in which case the
                // list is left where it is.
                val position: Int = viewModel.findSeparatorPosition(today)
                if (position > -1)
                    viewModel.navigator?.scrollToPosition(position)

                return true
            }
            33 -> {
                val viewModel = viewModelInstance
                // Asks the view model to load events again; the new emission arrives through the
                // collector started in fetchItems.
                viewModel.refetchNcCalendarEvents()
                return true
            }
            34 -> {
                val viewModel = viewModelInstance
                // Marks the data for refetch, then scrollToDate, which in this activity shows the
                // add-event prompt for the currently selected date.
                viewModel.needsRefetch = true
                viewModel.navigator?.scrollToDate(viewModel.selectedDate)
                return true
            }
            35 -> {
                // refreshEvents in this activity opens the calendar account dialog.
                viewModelInstance.navigator?.refreshEvents()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        val viewModel = viewModelInstance
        val today = Date()
        // Every resume resets the title to the current month, even if another month was being
        // viewed.
        viewModel.title.set(f0_2.u(today, "MMM yyyy", viewModel.getLocale2()))

        // Registered on each resume, replacing any listener set before.
        binding?.calendarView?.setListener(object : CompactCalendarView.CompactCalendarViewListener {
            override fun onDayClick(dateClicked: Date?) {
                dateClicked?.let {
                    val viewModel = viewModelInstance
                    val instance = Calendar.getInstance()
                    instance.timeInMillis = dateClicked.time
                    // The selected date is one minute after the clicked instant, so a click
                    // reported at 00:00 selects 00:01 of that day.
                    instance.add(Calendar.MINUTE, 1)
                    val date = instance.time ?: Date()

                    viewModel.selectedDate = date
                    viewModel.title.set(f0_2.u(date, "MMM yyyy", viewModel.getLocale2()))

                    val position: Int = viewModel.findSeparatorPosition(date)
                    if (position > -1)
                        viewModel.navigator?.scrollToPosition(position)
                }
            }

            override fun onMonthScroll(firstDayOfNewMonth: Date) {
                val viewModel = viewModelInstance
                // A month swipe only changes the title; the selected date and the list position
                // stay as they were.
                viewModel.title.set(f0_2.u(firstDayOfNewMonth, "MMM yyyy", viewModel.getLocale2()))
            }
        })
    }

    override fun highlightPosition(position: Int) {
        // Animated scroll, unlike scrollToPosition below, which jumps at once.
        binding?.recyclerView?.smoothScrollToPosition(position)
    }

    override fun scrollToPosition(position: Int) {
        binding?.recyclerView?.scrollToPosition(position)
    }

    override suspend fun fetchItems(scope: CoroutineScope): List<Job> {
        // Returns the parent's jobs plus this collector so the caller can track or cancel all of
        // them together.
        val jobs = mutableListOf<Job>()
        jobs += super.fetchItems(scope)
        jobs += scope.launch() {
            // Each emission rebuilds the markers and list items from scratch, so the list always
            // mirrors the latest event set.
            viewModelInstance.ncCalendarEvents.collect { ncCalendarEvents ->
                val viewModel = viewModelInstance
                AppLogger.log("updateCalendarList ncCalendarEvents.size: " + ncCalendarEvents.size)

                val splitEvents = ArrayList<NcCalendarEvent>()
                for (event in ncCalendarEvents) {
                    val startDate = Date(event.startTime)
                    var currentDate = Date(event.startTime)
                    val endDate = Date(event.endTime)
                    val dayAfterEndDate = DayUtils.nextDay(endDate)
                    val endCalendar = Calendar.getInstance()
                    endCalendar.timeInMillis = event.endTime
                    // An event is split when it runs longer than DayUtils.millisPerDay, or when it
                    // is not all-day, ends on another day, and its end is not exactly at 00:00:00
                    // (milliseconds are not checked). A 23:00 to 01:00 event lasts two hours but
                    // ends off midnight, so it splits; one from 22:00 ending at 00:00:00 the next
                    // day does not.
                    val duration = event.endTime - event.startTime
                    // Events spanning several days get one entry per day
                    if (duration > DayUtils.millisPerDay
                            || event.allDay == 0 && !DayUtils.isSameDay(startDate, endDate) && (endCalendar.get(Calendar.SECOND) != 0
                            || endCalendar.get(Calendar.MINUTE) != 0 || endCalendar.get(Calendar.HOUR_OF_DAY) != 0)) {
                        // The original event keeps its place on its first day, displayed from its
                        // start until 23:59:59 of that day.
                        val firstDayEnd = Calendar.getInstance()
                        firstDayEnd.timeInMillis = event.startTime
                        firstDayEnd.set(Calendar.HOUR_OF_DAY, 23)
                        firstDayEnd.set(Calendar.MINUTE, 59)
                        firstDayEnd.set(Calendar.SECOND, 59)
                        event.displayStartTime = startDate.time
                        event.displayEndTime = firstDayEnd.timeInMillis
                        // Walks day by day from the start until reaching the day of
                        // dayAfterEndDate. For Mon 22:00 to Wed 10:00, Monday adds nothing because
                        // the original covers it, Tuesday adds a middle-day copy, and Wednesday
                        // adds a last-day copy.
                        while (!DayUtils.isSameDay(currentDate, dayAfterEndDate) && currentDate.before(dayAfterEndDate)) {
                            if (!DayUtils.isSameDay(currentDate, startDate) && !DayUtils.isSameDay(currentDate, endDate)) {
                                val middleDayEvent = NcCalendarEvent(event, currentDate.time, currentDate.time)
                                // Middle days get spanType 1, and both of their times are the
                                // walk's current instant.
                                middleDayEvent.spanType = 1
                                splitEvents.add(middleDayEvent)
                            } else if (DayUtils.isSameDay(currentDate, endDate) && event.spanType == 0) {
                                // The last-day copy runs from 00:00:00 of the end day to the real
                                // end; it is only added while the source event's spanType is 0.
                                val lastDayStart = Calendar.getInstance()
                                lastDayStart.timeInMillis = event.endTime
                                lastDayStart.set(Calendar.HOUR_OF_DAY, 0)
                                lastDayStart.set(Calendar.MINUTE, 0)
                                lastDayStart.set(Calendar.SECOND, 0)
                                splitEvents.add(NcCalendarEvent(event, lastDayStart.timeInMillis, endDate.time))
                            }
                            currentDate = DayUtils.nextDay(currentDate)
                        }
                    }
                }

                val allEvents = ArrayList<NcCalendarEvent>()
                allEvents.addAll(ncCalendarEvents)
                // Copies are appended after the originals, and the sort below puts them in the
                // event type's natural order.
                allEvents.addAll(splitEvents)
                allEvents.sort()

                val calendarMarkers = ArrayList<CalendarMarker>()
                for (event in allEvents) {
                    val date = Date(event.displayStartTime)
                    // Each entry, including split copies, becomes a marker on its display start
                    // day with the event's color and title.
                    calendarMarkers.add(CalendarMarker(event.color, date.time, event.title))
                }
                // Cleared before refilling, so markers from an earlier emission never linger.
                viewModel.emptyMessageVisible.clear()
                viewModel.emptyMessageVisible.addAll(calendarMarkers)

                viewModel.progressVisible.clear()
                val listItems = viewModel.progressVisible
                val context = viewModel.dataManager.context
                val dateFormat = viewModel.datePattern
                val locale = viewModel.getLocale2()
                Collections.sort(allEvents)
                // Every event is wrapped as a list item; separators are inserted in place while
                // iterating.
                val eventList = LinkedList<NcCalendarListItem>(allEvents.map { NcCalendarListItem.Event(it) })
                val separators = ArrayList<String>()
                val iterator = eventList.listIterator()
                // After previous() and add(), the cursor sits just before the same event, so the
                // next pass reads it again. Its label is then already known, so nothing more is
                // inserted and the loop moves on.
                while (iterator.hasNext()) {
                    val event = (iterator.next() as NcCalendarListItem.Event).ncCalendarEvent
                    val now = Calendar.getInstance()
                    now.timeInMillis = System.currentTimeMillis()
                    val eventStart = Calendar.getInstance()
                    eventStart.timeInMillis = event.displayStartTime
                    Calendar.getInstance().timeInMillis = event.displayEndTime
                    // Labels are tomorrow or today from isDaysApart against the current time;
                    // otherwise the start is formatted with the view model's pattern, or with "MMM
                    // d" when that pattern is null.
                    val separator = if (DayUtils.isDaysApart(now.time, eventStart.time, 1)) {
                        context.resources.getString(R.string.tomorrow)
                    } else if (DayUtils.isDaysApart(now.time, eventStart.time, 0)) {
                        context.resources.getString(R.string.today)
                    } else {
                        if (dateFormat == null) {
                            SimpleDateFormat("MMM d", locale).format(Date(event.displayStartTime))
                        } else {
                            SimpleDateFormat(dateFormat, locale).format(Date(event.displayStartTime))
                        }
                    }
                    // Labels are deduplicated by their text, and the events are sorted, so each
                    // label appears once, just before its first event.
                    if (!separators.contains(separator)) {
                        // Insert the separator in front of its first event
                        iterator.previous()
                        iterator.add(NcCalendarListItem.Separator(separator))
                        separators.add(separator)
                    }
                }
                // Appending to the view model's list is what fills the adapter's rows for this
                // emission.
                listItems.addAll(eventList)

                // Loading and refresh states are reset only after both lists are filled, and
                // scrolling runs last so it sees the new separators.
                viewModel.setLoadingVisible(false)
                viewModel.setRefreshEnabled(true)
                viewModel.viewModelScope.launch { viewModel.scrollToSelectedDate() }
            }
        }

        // The collector job never completes on its own while the stream keeps emitting.
        return jobs
    }

    override fun setFirstDayOfWeek(firstDayOfWeek: Int, locale: Locale) {
        // The time zone, locale, abbreviation style and first weekday are all applied to the
        // calendar view together.
        binding?.calendarView?.setLocale(TimeZone.getDefault(), locale)
        binding?.calendarView?.setUseThreeLetterAbbreviation(true)
        binding?.calendarView?.setFirstDayOfWeek(firstDayOfWeek)
    }

    override fun refreshEvents() {
        // Shows the account dialog; the dismiss listener handles what follows.
        CalendarAccountDialogFragment.showDialog(supportFragmentManager, CalendarEventsDismissListener())
    }

    override fun scrollToDate(startDate: Date) {
        // Despite its name, this asks for confirmation: cancel does nothing further, and OK hands
        // startDate to the add-event listener.
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(R.string.add_event_prompt_title)
        alertDialog.setMessage(R.string.add_event_prompt_message)
        alertDialog.setNegativeButton(android.R.string.cancel, CancelClickListener())
        alertDialog.setPositiveButton(android.R.string.ok, AddEventClickListener(startDate, this))
        alertDialog.show()
    }

    override fun showLoading2() {
        // Shows no loading state; it scrolls the calendar view right instead.
        binding?.calendarView?.scrollRight()
    }

    override fun hideLoading() {
        // Likewise scrolls the calendar view left rather than hiding anything.
        binding?.calendarView?.scrollLeft()
    }

    override fun openEvent(ncCalendarEvent: NcCalendarEvent) {
        try {
            // Builds a system calendar URI from the event id and passes the event's own start and
            // end times, not the split display times.
            val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, ncCalendarEvent.eventId)
            val intent = Intent(Intent.ACTION_VIEW).setData(uri)
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, ncCalendarEvent.startTime)
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, ncCalendarEvent.endTime)
            // A new-task flag lets the external calendar app open in its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val viewModel = viewModelInstance
            // Set before leaving the screen, so the view model knows to reload once the user
            // returns.
            viewModel.needsRefetch = true
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app can handle the view intent.
            MessageDisplayer.showMessage(R.string.calendar_app_missing, this)
        }

    }
}
