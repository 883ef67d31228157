/*
 * Shows a pager of almanac day pages with a toolbar whose title is the date of the current page,
 * plus banner and interstitial ads. The view model drives it as its navigator: selectDate makes it
 * rebuild the pager around a date through setSelectedDate, and updateDate sets the title through
 * setActionBarTitle. Swiping pages, the today and date picker menu items, and stepping past either
 * end of the pager all go back through these two view model calls. onCreate sets the navigator
 * before the first selectDate, because without a navigator the pager is never built.
 */
package com.velrobex.yunocalendar.revamp.ui.almanac

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import app.almanac.listener.AlmanacCalendarListener
import app.almanac.listener.AlmanacView
import app.calendar.year.CalendarDateUtils
import databinding.ActivityAlmanacBinding
import com.google.android.gms.internal.ads.er0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity
import app.date.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import pager.YunoLunarDisplayPagerAdapter
import picker.CalendarPickerDialog
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.GregorianCalendar
import java.util.Locale

class AlmanacActivity : Hilt_AlmanacActivity<ActivityAlmanacBinding, AlmanacViewModel>(), AlmanacView
{

    companion object
    {
        // The date travels as a string extra under the key that onCreate reads back. There a
        // non-empty value is parsed with the pattern yyyyMMdd, so callers must pass eight digits
        // of year, month and day.
        fun start(context: Context, date: String?)
        {
            val intent = Intent(context, AlmanacActivity::class.java)
            intent.putExtra("date", date)
            context.startActivity(intent)
        }
    }

    private val almanacViewModel: AlmanacViewModel by viewModels()
    override fun createViewModel(): AlmanacViewModel = almanacViewModel
    private var binding2: ActivityAlmanacBinding? = null
    override fun getLayoutId(): Int = R.layout.activity_almanac
    override fun getScreenName(): String = "AlmanacActivity"

    override fun setupViews()
    {
    }

    private var selectedDate: Calendar? = null
    override fun showDatePicker(calendar: Calendar, locale: Locale)
    {
        val day: Int = calendar.get(DAY_OF_MONTH)
        val month: Int = calendar.get(MONTH)
        val year: Int = calendar.get(YEAR)
        // Only year, month and day are copied into a fresh calendar. The preselected date
        // therefore keeps the current time of day, not the time of the given calendar.
        val c = getInstance()
        c[YEAR] = year
        c[MONTH] = month
        c[DAY_OF_MONTH] = day
        val dateSet = AlmanacCalendarListener(this)
        val calendarDatePickerDialogFragment = CalendarPickerDialog()
        calendarDatePickerDialogFragment.locale = locale
        calendarDatePickerDialogFragment.preselectedDate = c
        calendarDatePickerDialogFragment.listener = dateSet
        calendarDatePickerDialogFragment.show(supportFragmentManager, "dialog_glc")
    }

    override fun onBackPressed()
    {
        // When ads should be shown, only startAds runs and finish is not called on this path;
        // otherwise the activity finishes directly.
        if (shouldShowAds())
        {
            startAds()
        }
        else
        {
            finish()
        }
    }

    private var pagerAdapter: YunoLunarDisplayPagerAdapter? = null
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener
    {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
        {
        }

        override fun onPageSelected(position: Int)
        {
            AppLogger.log("onPageSelected position: $position")
            // Keeps the title and date label in step with the page swiped to, without rebuilding
            // the pager. If there is no adapter yet, it falls back to the current time.
            almanacViewModel.updateDate(pagerAdapter?.dates?.get(position) ?: getInstance())
        }

        override fun onPageScrollStateChanged(state: Int)
        {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding2 = binding as ActivityAlmanacBinding?
        almanacViewModel.navigator = this
        setSupportActionBar(binding2!!.toolbar)
        supportActionBar?.setTitle(R.string.almanac)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val adview = findViewById<FrameLayout>(R.id.frame_layout_adview)
        getAdsManager().loadBannerAd(this, adview, getString(R.string.almanac_banner_ad_unit_id), false)
        initInterstitialAds(getString(R.string.almanac_interstitial_ad_unit_id))
        // Defaults to now and is replaced below only when a non-empty date extra is present.
        selectedDate = getInstance()
        val extras = intent.extras
        if (extras != null)
        {
            var dateStringParam = extras.getString("date") ?: ""
            if (!TextUtils.isEmpty(dateStringParam))
            {
                val date = DateUtils.parseDate(dateStringParam, "yyyyMMdd")
                val calendar: Calendar = GregorianCalendar()
                calendar.time = date
                selectedDate = calendar
            }
        }
        // Builds or refreshes the pager around the date through setSelectedDate. The title is not
        // set here but by the delayed updateDate below.
        almanacViewModel.selectDate(selectedDate!!)
        // Give the pager a moment to settle before updating the shown date (on the main thread: it sets the title)
        er0.e().launch(Dispatchers.Main) {
            delay(200)
            almanacViewModel.updateDate(selectedDate!!)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        menuInflater.inflate(R.menu.menu_almanac, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        if (item.itemId == R.id.action_today)
        {
            val today = getInstance()
            // Today needs both calls: updateDate sets the title and label, and selectDate rebuilds
            // the pager and moves to today's page.
            almanacViewModel.updateDate(today)
            almanacViewModel.selectDate(today)
        }
        else if (item.itemId == R.id.action_select_date)
        {
            // The picker opens on the date of the page currently shown, or on now if the pager has
            // no adapter yet.
            var selectedCal = pagerAdapter?.dates?.get(binding2!!.viewPager.currentItem)
                ?: getInstance()
            showDatePicker(selectedCal, almanacViewModel.dataManager.getLocale())
        }
        else if (item.itemId == R.id.action_settings)
        {
            SettingsActivity.start(this)
        }
        else
        {
            super.onOptionsItemSelected(item)
        }
        // Returns true for every item, including items handed to the superclass.
        return true
    }

    override fun setActionBarTitle(title: String?)
    {

        supportActionBar?.title = title
    }

    override fun selectNext()
    {
        // With no adapter the bound is 0 - 1 = -1, so the test fails and the else branch runs,
        // where the null dates list makes it do nothing.
        if (binding2!!.viewPager.currentItem < (pagerAdapter?.dates?.size ?: 0) - 1)
        {
            binding2!!.viewPager.setCurrentItem(binding2!!.viewPager.currentItem + 1, false)
        }
        else
        {
            pagerAdapter?.dates?.let {
                // At the last page the pager is rebuilt around the day after the last date. For
                // example, with five dates and current item 4, the test 4 < 4 fails and this
                // branch runs. The date is cloned so that adding a day leaves the adapter's own
                // entry unchanged.
                val tempSelectedDate: Calendar = it[it.size - 1].clone() as Calendar
                tempSelectedDate.add(Calendar.DAY_OF_YEAR, 1)
                almanacViewModel.selectDate(tempSelectedDate)
            }
        }
    }

    override fun selectPrevious()
    {
        if (binding2!!.viewPager.currentItem > 0)
        {
            binding2!!.viewPager.setCurrentItem(binding2!!.viewPager.currentItem - 1, false)
        }
        else
        {
            // At the first page the pager is rebuilt around the day before its first date, again
            // working on a clone.
            val tempSelectedDate: Calendar =
                pagerAdapter?.dates?.get(0)?.clone() as Calendar
            tempSelectedDate.add(Calendar.DAY_OF_YEAR, -1)
            almanacViewModel.selectDate(tempSelectedDate)
        }
    }

    // The first call creates the adapter and attaches the page listener once, so the listener is
    // never added twice. Every call passes the calendar to the adapter.
    override fun setSelectedDate(calendar: Calendar)
    {
        AppLogger.log("updateYunoLunarDisplayFragmentViewPager calendar: " + CalendarDateUtils.format(
            calendar,
            "yyyyMMdd"
        ) + if (pagerAdapter == null) " yunoLunarDisplayPagerAdapter is NULL" else " yunoLunarDisplayPagerAdapter is NOT NULL")
        if (pagerAdapter == null)
        {
            pagerAdapter = YunoLunarDisplayPagerAdapter(supportFragmentManager)
            // Keeps two pages on each side of the current one alive.
            binding2!!.viewPager.offscreenPageLimit = 2
            binding2!!.viewPager.adapter = pagerAdapter
            binding2!!.viewPager.addOnPageChangeListener(pageChangeListener)
        }
        pagerAdapter!!.updateCalendar(calendar)
        // page showing the same day as the given calendar, or -1
        val indexOfToday: Int = pagerAdapter!!.dates.indexOfFirst {
            // Compares year, month and day only, so a calendar with any time of day still matches
            // its page.
            calendar[YEAR] == it[YEAR]
                && calendar[MONTH] == it[MONTH] && calendar[DAY_OF_MONTH] == it[DAY_OF_MONTH]
        }
        binding2!!.viewPager.setCurrentItem(indexOfToday)
    }
}
