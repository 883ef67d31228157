/*
 * Shows the outcome of a date-to-date duration calculation. onCreate reads two epoch-second extras
 * as UTC date-times, sets a toolbar title naming both dates, and writes a calendar summary such as
 * "1 year 2 months" into durationView. It then appends a card of seven rows (fractional years,
 * months and weeks, whole days, hours, minutes and seconds) to contentLayout. It loads an
 * interstitial ad in onCreate under the same unit id that onBackPressed later uses to show it.
 */
package com.velrobex.yunocalendar.datecalculator.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.google.android.gms.internal.ads.zq0
import com.velrobex.auth.YunoUser
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsNonMvvmActivity
import queue.ViewPostDelayer
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.datecalculator.customclasses.DataRow
import com.velrobex.yunocalendar.datecalculator.views.DataCardView
import com.velrobex.yunocalendar.datecalculator.views.DataRowLinearLayout
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.log.MessageDisplayer
import app.stream.DateFormatHelper
import app.datamanager.DataManager
import app.prefs.PreferenceUtils
import ads3.InterstitialAdCallback
import datecalculator.listeners.PromoClickListener
import datecalculator.listeners.ResultActivityInjector
import datecalculator.listeners.ResultClickListener
import java.time.Duration
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

@AndroidEntryPoint
class CalculateDurationResultActivity : BaseAdsNonMvvmActivity() {

    /**
     * Filled by the injector in the init block, which runs when the context becomes available, so
     * it is ready by the time onCreate reads the language code.
     */
    @Inject
    lateinit var dataManager: DataManager

    init {
        addOnContextAvailableListener { (generatedComponent() as ResultActivityInjector).inject(this) }
    }

    private lateinit var contentLayout: LinearLayout
    private lateinit var durationView: TextView
    private lateinit var startDateTime: LocalDateTime
    private lateinit var endDateTime: LocalDateTime

    private lateinit var toolbar: Toolbar
    /**
     * Read from preferences in onCreate with a default of false, and used only when both dates
     * fall on the same day.
     */
    private var is24HourFormat = false

    // click listeners
    private val resultClickListener = ResultClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculate_duration_result)

        // Called with a fixed screen label before any other setup.
        zq0.c(this, "Calculate Duration Result Screen")

        // Ads
        val rootLayout = findViewById<FrameLayout>(R.id.frame_layout_adview)
        val bannerAdUnitId = getString(R.string.calculate_duration_result_banner_ad_unit_id)
        attachAds(rootLayout, bannerAdUnitId)

        val interstitialAdUnitId =
            getString(R.string.calculate_duration_result_interstitial_ad_unit_id)
        // Loaded here so the interstitial is ready when onBackPressed shows it under the same unit
        // id.
        getAdsManager().loadInterstitialAd(this, interstitialAdUnitId, InterstitialAdCallback(this))

        is24HourFormat = PreferenceUtils.getBoolean(this, "is24HourFormat", false)

        contentLayout = findViewById(R.id.linear_layout_content)
        durationView = findViewById(R.id.text_view_duration)

        val buttonHome = findViewById<Button>(R.id.button_home)
        buttonHome.setOnClickListener(resultClickListener)

        val cardPromo = findViewById<CardView>(R.id.cv_promo)
        cardPromo.setOnClickListener(PromoClickListener(this))

        // get the start date and end date
        if (intent.extras == null) {
            MessageDisplayer.showMessage(R.string.error_occurred, this)
            zq0.b(this, "Error", "Error passing dates to Calculate Duration Result Screen")
        }
        // Seconds are read as UTC with zero nanos. Bundle.getLong returns 0 for a missing key,
        // which gives 1970-01-01T00:00.
        startDateTime =
            if (intent.extras == null) LocalDateTime.now() else LocalDateTime.ofEpochSecond(
                intent.extras!!.getLong("startDate"),
                0,
                ZoneOffset.UTC
            )

        endDateTime =
            if (intent.extras == null) LocalDateTime.now() else LocalDateTime.ofEpochSecond(
                intent.extras!!.getLong("endDate"),
                0,
                ZoneOffset.UTC
            )

        // set toolbar text
        var title = ""
        // On the same calendar day the title uses DateFormatHelper with the 12/24-hour setting.
        // Otherwise it uses a day-month-year pattern, uppercased in the default locale, and
        // Chinese language codes switch to a pattern with 日, 月 and 年.
        if (startDateTime.toLocalDate() == endDateTime.toLocalDate()) {
            title = DateFormatHelper.formatDate(
                startDateTime,
                is24HourFormat
            ).toString() + " " + getString(R.string.to) + " " + DateFormatHelper.formatDate(
                endDateTime,
                is24HourFormat
            )
        } else {
            var dtPattern = "d MMM yyyy"
            if (dataManager.getLanguageCode().startsWith("zh")) {
                dtPattern = "d日M月yyyy年"
            }
            title =
                "${DateTimeFormatter.ofPattern(dtPattern).format(startDateTime)?.uppercase(Locale.getDefault())} ${getString(R.string.to)} ${
                    DateTimeFormatter.ofPattern(
                        dtPattern
                    ).format(endDateTime)?.uppercase(Locale.getDefault())
                }"
        }
        toolbar = findViewById(R.id.toolbar)
        toolbar.title = title
        setSupportActionBar(toolbar)
        // Non-null because setSupportActionBar was called on the line before.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // calculate the duration
        val startLocalDate = startDateTime.toLocalDate()
        val endLocalDate = endDateTime.toLocalDate()
        // Period uses dates only, so times of day do not count here. Duration uses the full
        // date-times, so the card rows can differ from the summary text by up to a day.
        val period = Period.between(startLocalDate, endLocalDate)
        val duration = Duration.between(startDateTime, endDateTime)

        // set the duration text
        val yearsTxt = period.years.toString() + if (period.years == 1) {
            " ${getString(R.string.date_calculator_year)}"
        } else {
            " ${getString(R.string.years)}"
        }

        val monthsTxt = period.months.toString() + if (period.months == 1) {
            " ${getString(R.string.month)}"
        } else {
            " ${getString(R.string.months)}"
        }

        val daysTxt = period.days.toString() + if (period.days == 1) {
            " ${getString(R.string.day)}"
        } else {
            " ${getString(R.string.days)}"
        }

        // Only components above zero are listed, so zero and negative parts are dropped. For
        // example, 1 year, 0 months and 3 days gives "1 year 3 days", and a period with nothing
        // above zero falls back to "0 days".
        val tempDurationTexts = ArrayList<String>()
        if (period.years > 0) {
            tempDurationTexts.add(yearsTxt)
        }
        if (period.months > 0) {
            tempDurationTexts.add(monthsTxt)
        }
        if (period.days > 0) {
            tempDurationTexts.add(daysTxt)
        }
        var durationTxt = ""
        for (tempDurationText in tempDurationTexts) {
            durationTxt += "$tempDurationText "
        }
        durationView.text = if (TextUtils.isEmpty(durationTxt.trim { it <= ' ' })) {
            "0 " + getString(R.string.days)
        } else {
            durationTxt.trim { it <= ' ' }
        }

        // set the card views
        val years = period.years.toDouble() + period.months.toDouble() / 12.0 + period.days
            .toDouble() / 365.0
        // The months row treats a month as 30 days. For example, 1 year 2 months 3 days gives 12 +
        // 2 + 0.1 = 14.1, shown as "14.100".
        val months =
            period.years.toDouble() * 12.0 + period.months.toDouble() + period.days.toDouble() / 30.0
        // Weeks come from the whole days in the Duration, not from the Period. For example, 10
        // days gives 1.429.
        val weeks = duration.toDays().toDouble() / 7.0
        // Duration.toDays, toHours and toMinutes truncate toward zero, so 47 hours shows as 1 day.
        val days = duration.toDays()
        val hours = duration.toHours()
        val minutes = duration.toMinutes()
        val seconds = duration.seconds

        // String.format uses the default locale, so the decimal separator follows the device
        // language.
        val yearsFormatted = String.format("%.3f", years)
        val monthsFormatted = String.format("%.3f", months)
        val weeksFormatted = String.format("%.3f", weeks)
        val daysFormatted = String.format("%d", days)
        val hoursFormatted = String.format("%d", hours)
        val minutesFormatted = String.format("%d", minutes)
        val secondsFormatted = String.format("%d", seconds)
        val dataRows = ArrayList<DataRowLinearLayout>()
        dataRows.add(
            DataRowLinearLayout(
                this,
                DataRow(getString(R.string.years_label), yearsFormatted)
            )
        )
        dataRows.add(
            DataRowLinearLayout(
                this,
                DataRow(getString(R.string.months_label), monthsFormatted)
            )
        )
        dataRows.add(
            DataRowLinearLayout(
                this,
                DataRow(getString(R.string.weeks_label), weeksFormatted)
            )
        )
        dataRows.add(
            DataRowLinearLayout(
                this,
                DataRow(getString(R.string.days_label), daysFormatted)
            )
        )
        dataRows.add(
            DataRowLinearLayout(
                this,
                DataRow(getString(R.string.hours_label), hoursFormatted)
            )
        )
        dataRows.add(
            DataRowLinearLayout(
                this,
                DataRow(getString(R.string.minutes_label), minutesFormatted)
            )
        )
        dataRows.add(
            DataRowLinearLayout(
                this,
                DataRow(getString(R.string.seconds_label), secondsFormatted)
            )
        )

        val moreResultsView = DataCardView(
            this,
            getString(R.string.more_results), dataRows
        )
        // Each call to onCreate appends one more card after the views already in the layout.
        contentLayout.addView(moreResultsView)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> {
                SettingsActivity.Companion.start(this)
                return true
            }
            // The toolbar up arrow goes through onBackPressed, so it takes the same ad path as the
            // back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // When ads are enabled, the interstitial is shown and super.onBackPressed is not called,
        // so this method does not finish the activity itself in that branch.
        if (getAdsManager().isAdsEnabled()) {
            getAdsManager().showInterstitialAd(this, getString(R.string.calculate_duration_result_interstitial_ad_unit_id), false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun prepareAds() {
    }

    /**
     * The same instance is returned on every call to getDialogQueue for the life of the activity.
     */
    private val dialogQueue = ViewPostDelayer()

    fun getDialogQueue(): ViewPostDelayer = dialogQueue

    fun onAdsRemoved() {
    }

    fun onUserUpdated(user: YunoUser?) {
    }

    companion object
}
