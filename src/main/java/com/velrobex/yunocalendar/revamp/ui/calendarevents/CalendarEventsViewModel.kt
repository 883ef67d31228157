/*
 * Backs a list of calendar events mixed with dated separator rows, with events arriving as a flow
 * from the DataManager. The rows are read from progressVisible, and the two jobs run with this
 * view model as their argument. The locale picks datePattern once, at construction. That same
 * pattern formats the search text and parses separator titles back into dates, which lets
 * findSeparatorPosition turn a requested date into a row index for scrolling.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarevents

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.calendarevents.CalendarEventsView
import app.calendarevents.DisplayDataJob
import app.calendarevents.UpdateCalendarListJob
import app.datamanager.DataManager
import app.date.DateUtils
import app.ui.base.BaseAdsViewModel2
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.thailandcalendar.R
import app.ui.calendarevents.NcCalendarListItem as NcCalendarView
import rx.SchedulerProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CalendarEventsViewModel  (
    dataManager: DataManager,
    styleableIds: SchedulerProvider,
) : BaseAdsViewModel2<CalendarEventsView>(dataManager,styleableIds) {

    val ncCalendarEvents: Flow<List<NcCalendarEvent>>
    val emptyMessageVisible = ObservableArrayList<Any>()
    /**
     * List of rows, including NcCalendarView.Separator entries, that findSeparatorPosition
     * searches by index.
     */
    val progressVisible = ObservableArrayList<NcCalendarView>()
    val title = ObservableField("")
    var selectedDate = Date()
    /** Set when the user asks to go to the selected date (the toolbar's action icon). */
    var scrollRequested = false
    val datePattern: String

    /**
     * Shows the loading view and runs the base refetch. It then hides the view one second later
     * from a coroutine in viewModelScope; that coroutine is cancelled if the view model is cleared
     * first.
     */
    override fun refetchNcCalendarEvents() {
        view?.showLoading()
        super.refetchNcCalendarEvents()
        viewModelScope.launch {
            delay(1000)
            view?.dismissLoading()
        }
    }

    init {
        ncCalendarEvents =  dataManager.observeEvents()

        setRefreshEnabled(true)
        setLoadingVisible(false)

        dataManager.appVersion

        // Chinese-language locales get the year-month-day form, others the weekday-month-day-year
        // form. findSeparatorPosition uses this string both to format and to parse, so changing it
        // changes both.
        datePattern = if (getLocale2().language.contains("zh")) "EEEE, yyyy年 M月 d日" else  "EEEE, MMM d, yyyy"
    }

    /** Shows the first day of week of the account settings. */
    suspend fun displayData() {
        DisplayDataJob(this).execute()
    }

    /** Highlights and scrolls to today's separator once the list is filled. */
    suspend fun scrollToSelectedDate() {
        UpdateCalendarListJob(this).execute()
    }

    /**
     * Returns the index in progressVisible to scroll to for date, or -1 only when the list is
     * empty. An exact title match wins. Otherwise it returns the earliest separator in the
     * trailing run dated on or after date, and if no such separator exists it returns the last
     * index.
     */
    fun findSeparatorPosition(date:Date) : Int{

        var dateList = Date()
        // Builds the title a matching separator would carry: the tomorrow string when
        // DateUtils.isDaysApart reports one day from now, the today string for zero days, and
        // otherwise date formatted with datePattern.
        val text1 = if(DateUtils.isDaysApart(dateList,date,1)) getStringRes(R.string.tomorrow) else if(DateUtils.isDaysApart(dateList,date,0)) getStringRes(R.string.today) else DateUtils.formatDate(datePattern,date)
        var requestedPosition = -1
        //check find in List currently
        for(i in 0 until progressVisible.size){
            val item = progressVisible[i]
            if(item is NcCalendarView.Separator && item.title.compareTo(text1) == 0){
                requestedPosition = i
                break
            }
        }
        // Example: trailing separators for days 5, 6 and 9, searching for day 7. Walking from the
        // end, day 9 is not before day 7, so its index is kept. Day 6 is before, so the walk stops
        // and day 9's row is returned.
        if(requestedPosition == -1){
            //Walk back from the last item over the separators dated on or after the requested date
            for(i in progressVisible.size -  1 downTo 0){
                val item = progressVisible[i]
                // Today and tomorrow titles are matched by case-insensitive substring and mapped
                // to the start of that day. Other titles are parsed with datePattern in the
                // current locale. An unparsable title counts as the current moment.
                if(item is NcCalendarView.Separator){
                    //Separator Item
                    //Compare Date
                   var dateItem = if(item.title.lowercase().contains(getStringRes(R.string.today).lowercase())){
                        val cal = Calendar.getInstance()
                        cal[Calendar.HOUR_OF_DAY] = 0
                        cal[Calendar.MINUTE] = 0
                        cal[Calendar.SECOND] = 0
                        cal.time
                    }else if(item.title.lowercase().contains(getStringRes(R.string.tomorrow).lowercase())){
                        val cal = Calendar.getInstance()
                        cal.add(Calendar.DAY_OF_YEAR, 1)
                        cal[Calendar.HOUR_OF_DAY] = 0
                        cal[Calendar.MINUTE] = 0
                        cal[Calendar.SECOND] = 0
                        cal.time
                    }else{
                        val format = SimpleDateFormat(datePattern,getLocale2())
                        try {
                            format.parse(item.title)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            Date()
                        }
                    }
                    if(dateItem.before(date)){
                        break
                    }
                    requestedPosition = i
                }
            }
        }else{
            return requestedPosition
        }
        if(requestedPosition != -1){
            return requestedPosition
        }else if(progressVisible.isNotEmpty()){
            return progressVisible.size - 1
        }else{
            return requestedPosition
        }

    }
}
