/*
 * Shows holidays in a tabbed pager with one HolidayFragment per year, opening at the year (and,
 * when given, the date) passed in the launching intent. onCreate reads the extras and passes the
 * CalendarYears list to showYears or showYearsForDate. Both build the pager once, select a page,
 * then use a 200 ms timer to make that page's HolidayViewModel reload or load a date. The activity
 * sets itself as MainHolidayViewModel's navigator, so the model's loadYearHolidays timer calls
 * back into refreshFragmentAt. Selecting a page, or resuming after recreation, also triggers a
 * reload, and ads are set up once the screen opens.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday

import adapter.ViewPagerAdapter
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.viewpager.widget.ViewPager
import ui.base.BaseViewModel
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.holiday.holidayitemfragment.HolidayViewModel
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.BaseActivity2
import app.calendar.year.CalendarYears
import io.reactivex.Single
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HolidayBaseBinding
import app.holiday.fragment.HolidayFragment
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigator.HolidayView

@AndroidEntryPoint
class MainHolidayActivity : BaseActivity2<MainHolidayViewModel, HolidayBaseBinding>(), HolidayView {

    private val viewModel: MainHolidayViewModel by viewModels()
    private var holidayBinding: HolidayBaseBinding? = null
    /**
     * selectedYear, selectedMonth and selectedDay hold -1 when the intent lacks that extra, and
     * the checks below rely on that.
     */
    private var selectedYear = -1

    private var selectedMonth = -1

    private var selectedDay = -1

    /**
     * Recorded so that onResume can tell a recreated activity from a fresh start.
     */
    private var hasSavedState = false

    override fun getScreenViewModel(): BaseViewModel<*, *> {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        hasSavedState = savedInstanceState != null
        super.onCreate(savedInstanceState)

        // The navigator must be set before the branches below, because they call through
        // model.navigator?, which would do nothing if it were null.
        holidayBinding = viewDataBinding as HolidayBaseBinding?
        viewModel.navigator = this

        if(intent.extras != null){
            selectedYear = intent.extras!!.getInt("year",-1)
            selectedMonth = intent.extras!!.getInt("month",-1)
            selectedDay = intent.extras!!.getInt("day",-1)
        }

        // Only a missing year aborts the screen. The date path needs all three parts above zero,
        // so with month 0 or any other missing part the screen falls back to showYears.
        if (selectedYear != -1) {
            if (selectedYear > 0 && selectedMonth > 0 && selectedDay > 0) {
                val model = viewModel
                // Years are set up only while the model reports no load running. The error flag
                // and loading flag are then updated in this order.
                if (!model.loadingVisible.get()) {
                    model.navigator?.showYearsForDate(
                        CalendarYears.getYears(model.dataManager.context),
                        selectedYear,
                        selectedMonth,
                        selectedDay
                    )
                    model.setError(true)
                    model.setLoading(false)
                }
            } else {
                val model = viewModel
                if (!model.loadingVisible.get()) {
                    model.navigator?.showYears(
                        CalendarYears.getYears(model.dataManager.context)
                    )
                    model.setError(true)
                    model.setLoading(false)
                }
            }
        } else {
            //Display error when cannot get selected year
            Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show()
            // Returning here keeps a finished activity from loading ads or reporting the screen.
            finish()
            return
        }

        zq0.c(this, "Holidays Screen")

        val frameLayout: FrameLayout = findViewById(R.id.frame_layout_adview)

        // The banner is placed into frame_layout_adview, and the interstitial prepared here is the
        // one onBackPressed may show.
        adsManager.loadBannerAd(this, frameLayout, getString(R.string.holiday_banner_ad_unit_id), false)
        initInterstitialAd(getString(R.string.holiday_interstitial_ad_unit_id))
    }

    override fun onResume() {
        super.onResume()
        val title: String = getString(R.string.screen_title_festivals_n_holidays)
        // The toolbar title and action bar are set on every resume, not only in onCreate.
        holidayBinding!!.toolbar.setTitle(title)
        setSupportActionBar(holidayBinding!!.toolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        if (hasSavedState) {
            // After recreation the pager may already hold pages. Its current index, not a calendar
            // year, goes to loadYearHolidays, which passes it on to refreshFragmentAt after 200
            // ms.
            if (holidayBinding!!.viewPager.childCount > 0) {
                val year = holidayBinding!!.viewPager.currentItem
                viewModel.loadYearHolidays(year)
            }
        }
    }

    override fun onBackPressed() {
        // When an interstitial is due, this back press only shows the ad and the activity stays
        // open.
        if (shouldShowInterstitialAd()) {
            showInterstitialAd()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> {
                SettingsActivity.start(this)
                true
            }
            R.id.home -> {
                // Home goes through the same ad-gated back path as the system back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onInitComplete() {
    }

    override fun getResId(): Int {
        return R.layout.activity_holidays
    }

    override fun getScreenName(): String {
        return "HolidayActivity"
    }

    override fun showYears(yearList: List<Int>) {
        // The adapter is built only when the pager has no children, so a second call reuses the
        // existing pages.
        if (holidayBinding!!.viewPager.childCount <= 0) {
            setupViewPager(holidayBinding!!.viewPager, yearList)
            holidayBinding!!.tabLayout.setupWithViewPager(holidayBinding!!.viewPager)
        }

        var thisYear = selectedYear
        // With no selected year, the device's current year is used as the target.
        if (thisYear == -1) thisYear = Calendar.getInstance().get(Calendar.YEAR)
        val noOfYear = yearList.size
        // Finds the page whose year matches. For a list whose second entry matches, page 1 is
        // selected. If nothing matches, the pager keeps its current item, which is 0 on a new
        // adapter.
        for (i in 0 until noOfYear) {
            if (thisYear == yearList[i]) {
                holidayBinding!!.viewPager.currentItem = i
                break
            }
        }
        val year = holidayBinding!!.viewPager.currentItem
        viewModel.loadYearHolidays(year)
    }

    override fun showYearsForDate(
        yearList: List<Int>,
        year: Int,
        month: Int,
        day: Int
    ) {
        if (holidayBinding!!.viewPager.childCount <= 0) {
            setupViewPager(holidayBinding!!.viewPager, yearList)
            holidayBinding!!.tabLayout.setupWithViewPager(holidayBinding!!.viewPager)
        }

        // This local selectedYear shadows the field and is the year passed to the fragment, while
        // selectingYear is the page index.
        val selectedYear = if (year == -1) Calendar.getInstance().get(Calendar.YEAR) else year
        val noOfYear = yearList.size
        for (i in 0 until noOfYear) {
            if (selectedYear == yearList[i]) {
                holidayBinding!!.viewPager.currentItem = i
                break
            }
        }
        val selectingYear = holidayBinding!!.viewPager.currentItem
        val model = viewModel
        // Load the selected page's data for the given date after a short delay
        // The 200 ms wait gives the pager time to create its fragments before the date load.
        // selectingYear is captured now, not when the timer fires.
        val observer = Single.timer(200, TimeUnit.MILLISECONDS)
            .subscribeOn(model.schedulerProvider.io())
            .observeOn(model.schedulerProvider.ui())
            .subscribe(
                { model.navigator?.refreshFragmentData(selectingYear, month, selectedYear, day) },
                { model.setLoading(false) }
            )
        // Keeping the subscription in the model's compositeDisposable ties it to the model's other
        // subscriptions.
        model.compositeDisposable.add(observer)
    }

    override fun refreshFragmentAt(position: Int) {
        try {
            val fragmentPagerAdapter: ViewPagerAdapter? =
                holidayBinding!!.viewPager.adapter as ViewPagerAdapter?
            if (fragmentPagerAdapter != null) {
                // getItem is looked up again for each check, and only HolidayFragment pages are
                // reloaded. An IllegalStateException from the fragment is printed and ignored.
                if (fragmentPagerAdapter.getItem(position) != null && fragmentPagerAdapter.getItem(
                            position
                        ) is HolidayFragment
                ) {
                    val holidayViewModel: HolidayViewModel =
                        (fragmentPagerAdapter.getItem(position) as HolidayFragment).holidayViewModel
                    holidayViewModel.reload()
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Argument order is page index, month, year, day, matching the call in showYearsForDate.
     */
    override fun refreshFragmentData(i:Int,month: Int, year: Int, day: Int) {
        try {
            val fragmentPagerAdapter: ViewPagerAdapter? =
                holidayBinding!!.viewPager.adapter as ViewPagerAdapter?
            if (fragmentPagerAdapter != null) {
                if (fragmentPagerAdapter.getItem(i) != null && fragmentPagerAdapter.getItem(
                            i) is HolidayFragment
                ) {
                    if ((fragmentPagerAdapter.getItem(i) as HolidayFragment).holidayViewModel != null) {
                        val holidayViewModel: HolidayViewModel =
                            (fragmentPagerAdapter.getItem(i) as HolidayFragment).holidayViewModel
                        // loadRequested is set before loadHolidays, so later calls, such as
                        // another showYearsForDate, skip a page whose date load was already asked
                        // for, as does a page that is still loading.
                        if (!holidayViewModel.loadingVisible.get() && !holidayViewModel.loadRequested) {
                            holidayViewModel.loadRequested = true
                            holidayViewModel.loadHolidays(month, year, day)
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun setupViewPager(
        viewPager: ViewPager,
        years: List<Int>
    ) {
        // Each fragment gets its year in the "year" argument, and the year's text becomes its tab
        // title.
        val adapter = ViewPagerAdapter(supportFragmentManager)

        val noOfYears = years.size
        for (i in 0 until noOfYears) {
            val year = years[i].toString()
            val fragment = HolidayFragment()
            val bundle = Bundle()
            bundle.putInt("year", years[i])
            fragment.arguments = bundle
            adapter.addFragment(fragment, year)
        }
        // The off-screen limit equals the number of years, so pages stay created once built, and
        // refresh calls can reach any page's view model.
        viewPager.offscreenPageLimit = years.size
        viewPager.adapter = adapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                try {
                if (adapter.getItem(position) != null) {
                    if (adapter.getItem(position) is HolidayFragment) {
                        // Hidden fragments are skipped. A visible selected page reloads and is
                        // reported with a "Year: " description.
                        if (!(adapter.getItem(position) as HolidayFragment).isHidden) {
                            val holidayViewModel: HolidayViewModel =
                                (adapter.getItem(position) as HolidayFragment).holidayViewModel
                            holidayViewModel.reload()

                            val screenDes =
                                "Year: " + (adapter.getItem(position) as HolidayFragment).year
                                    .toString()
                            zq0.b(
                                this@MainHolidayActivity,
                                "Holiday Screen",
                                screenDes
                            )
                        }
                    }
                }
                }catch (e: IllegalStateException){
                e.printStackTrace()
            }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * The base class's jobs are kept, and one more job is appended for the region flow.
     */
    override suspend fun fetchItems(scope: CoroutineScope): List<Job> =
        mutableListOf<Job>().apply {
            addAll(
                super.fetchItems(scope)
            )
            // Region updates are collected but not acted on here
            add(scope.launch { viewModel.regions.collect { } })
        }

    companion object
}
