/*
 * Runs the date calculator form. Two LocalDateTime values, start and end, hold all of its state;
 * every picker callback changes one of them, then refreshDateViews writes both into the four text
 * views. The two time switches and the Today, Calculate and Clear buttons are wired to listener
 * classes that are handed this activity. onCreate has to bind every view before it calls
 * onClearClick, because that method sets the switches and fills the text views.
 */
package com.velrobex.yunocalendar.datecalculator.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.prefs.PreferenceUtils
import app.stream.DateFormatHelper
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsNonMvvmActivity
import datecalculator.listeners.CalculateClickListener
import datecalculator.listeners.DurationCheckedListener
import datecalculator.listeners.ResetClickListener
import datecalculator.listeners.SecondaryCheckedListener
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The date calculator: a start and an end date, each with an optional time of day. Calculate
 * opens CalculateDurationResultActivity with the two; Clear resets the form.
 */
class CalculateDurationActivity : BaseAdsNonMvvmActivity() {

    @JvmField var startDateTime: LocalDateTime = LocalDate.now().atStartOfDay()
    @JvmField var endDateTime: LocalDateTime = LocalDate.now().atStartOfDay()

    /**
     * Public lateinit, so they can be reached from outside this class; reading them before
     * onCreate binds them throws UninitializedPropertyAccessException.
     */
    lateinit var startTimeSwitch: CompoundButton
    lateinit var endTimeSwitch: CompoundButton
    lateinit var startTimeLayout: View
    lateinit var endTimeLayout: View
    lateinit var startTimeLabel: TextView
    lateinit var endTimeLabel: TextView
    private lateinit var startDateView: TextView
    private lateinit var endDateView: TextView
    private lateinit var startTimeView: TextView
    private lateinit var endTimeView: TextView

    /** The first day of the week of the calendar that opened this screen (Calendar.SUNDAY...). */
    private var firstDayOfWeek = 0
    /**
     * Read once from the is24HourFormat preference in onCreate; it sets both the time picker's
     * clock and the time texts.
     */
    private var is24HourFormat = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculate_duration)
        zq0.c(this, "Calculate Duration Screen")
        // The value is 0 when the extra is missing, and in that case pickDate leaves the picker's
        // own first day of the week.
        firstDayOfWeek = intent.getIntExtra("firstDayOfWeek", 0)
        is24HourFormat = PreferenceUtils.getBoolean(this, "is24HourFormat", false)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        startDateView = findViewById(R.id.text_view_start_date)
        endDateView = findViewById(R.id.text_view_end_date)
        startTimeView = findViewById(R.id.text_view_start_time)
        endTimeView = findViewById(R.id.text_view_end_time)
        startTimeSwitch = findViewById(R.id.switch_start_time)
        endTimeSwitch = findViewById(R.id.switch_end_time)
        startTimeLayout = findViewById(R.id.layout_start_time)
        endTimeLayout = findViewById(R.id.layout_end_time)
        startTimeLabel = findViewById(R.id.text_view_start_time_label)
        endTimeLabel = findViewById(R.id.text_view_end_time_label)

        // A CompoundButton fires this listener only on a real change, which is why onClearClick
        // calls the listeners by hand.
        startTimeSwitch.setOnCheckedChangeListener(SecondaryCheckedListener(this))
        endTimeSwitch.setOnCheckedChangeListener(DurationCheckedListener(this))
        startDateView.setOnClickListener { pickDate(true) }
        endDateView.setOnClickListener { pickDate(false) }
        startTimeView.setOnClickListener { pickTime(true) }
        endTimeView.setOnClickListener { pickTime(false) }
        findViewById<Button>(R.id.button_today).setOnClickListener(ResetClickListener(this))
        // One listener class serves both Calculate and Clear, told apart by the second argument, 0
        // or 1.
        findViewById<Button>(R.id.button_calculate).setOnClickListener(CalculateClickListener(this, 0))
        findViewById<Button>(R.id.button_clear).setOnClickListener(CalculateClickListener(this, 1))

        // Puts the form in its cleared state and fills the text views, which stay empty until
        // refreshDateViews first runs.
        onClearClick()
    }

    override fun prepareAds() {
    }

    /** Shows the dates and times as they will be sent. */
    fun prepareCalculation() {
        // Only redraws the texts; the two values are left unchanged.
        refreshDateViews()
    }

    /** Both dates back to today, with no time of day. */
    fun onClearClick() {
        startDateTime = LocalDate.now().atStartOfDay()
        endDateTime = LocalDate.now().atStartOfDay()
        startTimeSwitch.isChecked = false
        endTimeSwitch.isChecked = false
        // Called directly because setting isChecked to false fires nothing when a switch is
        // already off, so the listeners see the off state either way.
        SecondaryCheckedListener(this).onCheckedChanged(startTimeSwitch, false)
        DurationCheckedListener(this).onCheckedChanged(endTimeSwitch, false)
        refreshDateViews()
    }

    /** The start date back to today, keeping its time of day. */
    fun onResetClick() {
        // Moves only the start date to today and keeps its time of day; the end value is
        // untouched.
        startDateTime = LocalDate.now().atTime(startDateTime.toLocalTime())
        refreshDateViews()
    }

    fun setStartDate(year: Int, month: Int, day: Int) {
        // month is 1-based here. The day is set last, so a clamp from withMonth is overwritten: 31
        // Jan 2026 with 28 Feb picked becomes 28 Feb after withMonth(2), then withDayOfMonth(28)
        // keeps it.
        startDateTime = startDateTime.withYear(year).withMonth(month).withDayOfMonth(day)
        refreshDateViews()
    }

    fun setEndDate(year: Int, month: Int, day: Int) {
        endDateTime = endDateTime.withYear(year).withMonth(month).withDayOfMonth(day)
        refreshDateViews()
    }

    fun setStartTime(hour: Int, minute: Int) {
        // Seconds and nanoseconds stay as they were; in the methods here they are zero, since
        // every value starts at midnight and only hours and minutes are set.
        startDateTime = startDateTime.withHour(hour).withMinute(minute)
        refreshDateViews()
    }

    fun setEndTime(hour: Int, minute: Int) {
        endDateTime = endDateTime.withHour(hour).withMinute(minute)
        refreshDateViews()
    }

    private fun pickDate(start: Boolean) {
        // The picker opens on the value it will replace.
        val dateTime = if (start) startDateTime else endDateTime
        // The platform picker counts months from 0.
        val dialog = DatePickerDialog(
            this,
            { _, year, month, day -> if (start) setStartDate(year, month + 1, day) else setEndDate(year, month + 1, day) },
            dateTime.year, dateTime.monthValue - 1, dateTime.dayOfMonth
        )
        // Only a positive value overrides the picker's first day of the week, so the default of 0
        // keeps the locale's.
        if (firstDayOfWeek > 0) dialog.datePicker.firstDayOfWeek = firstDayOfWeek
        dialog.setTitle(if (start) R.string.date_picker_title_start_date else R.string.date_picker_title_end_date)
        dialog.show()
    }

    private fun pickTime(start: Boolean) {
        val dateTime = if (start) startDateTime else endDateTime
        // The clock shows 12 or 24 hours as is24HourFormat says, but the callback's hour is 0 to
        // 23 either way.
        TimePickerDialog(
            this,
            { _, hour, minute -> if (start) setStartTime(hour, minute) else setEndTime(hour, minute) },
            dateTime.hour, dateTime.minute, is24HourFormat
        ).show()
    }

    private fun refreshDateViews() {
        // Without a locale, ofPattern names days and months in the device's default format locale,
        // for example "Thu, 5 Mar 2026" in English.
        val dateFormat = DateTimeFormatter.ofPattern("EEE, d MMM yyyy")
        startDateView.text = dateFormat.format(startDateTime)
        endDateView.text = dateFormat.format(endDateTime)
        startTimeView.text = DateFormatHelper.formatDate(startDateTime, is24HourFormat)
        endTimeView.text = DateFormatHelper.formatDate(endDateTime, is24HourFormat)
    }
}
