/*
 * Shows one year of the calendar as swipeable tabbed pages in a ViewPager: month grids,
 * long-weekend lists and ad pages, built from the main-screen action items loaded for the year.
 * onCreate reads the year, month, day and navigation flags from the intent, sets the toolbar,
 * loads ads and locks swiping. Each emission of the view model's regions flow reloads the items,
 * picks the tab of the requested month and calls hideLoading, which builds the adapter and unlocks
 * swiping. Cell and zodiac taps come back from the month fragments through listener fields and
 * open details as a side-panel fragment, an adjacent activity or a dialog. Moving to another year
 * finishes this instance and launches a new one through start().
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens

import adpage.AdPageFragment
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.base.LongWeekendFragment
import app.calendar.view.CalendarDayInfo
import app.calendar.year.CalendarYears
import app.date.DateUtils
import app.calendarmonth.flow.CalendarMonthFragment
import app.databinding.MainBaseBinding
import app.monthpicker.MonthYearPickerDialog
import app.zodiac.ui.ChineseZodiacDialogFragment
import com.google.android.gms.internal.ads.se0
import com.google.android.gms.internal.ads.zq0
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.MaterialCommunityIcons
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository
import com.velrobex.yunocalendar.eventbus.AddEventToCalendar
import com.velrobex.yunocalendar.eventbus.FinishActivityEvent
import com.velrobex.yunocalendar.eventbus.GetCalendarPermission
import com.velrobex.yunocalendar.eventbus.OnZoomMenuClick
import com.velrobex.yunocalendar.model.MainScreenActionItem
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.CalendarCellDetailsActivity
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.CalendarCellDetailsDialogFragment
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.CalendarCellDetailsFragment
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity
import permission.PermissionUtil
import reporting.ErrorReporter
import interactive.InteractiveScreensView
import interactive.PageSelectRunnable
import japaneseera.JapaneseEraFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.CalendarCellListener
import listeners.MonthClickListener
import listeners.ZodiacListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import ui.base.BaseViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

class InteractiveScreensActivity : Hilt_InteractiveScreensActivity(), InteractiveScreensView {

    val viewModel: InteractiveScreensViewModel by viewModels()

    /**
     * Adds one job to the base class jobs. On every regions emission it reloads the action items
     * for the current year, chooses selectedItemIndex if none was chosen yet, and rebuilds the
     * pages through the navigator. The navigator is this activity, set in onCreate, so the rebuild
     * runs hideLoading here.
     */
    override suspend fun collectFlows(scope: CoroutineScope): ArrayList<Job> {
        val jobs = ArrayList<Job>()
        jobs.addAll(super.collectFlows(scope))
        jobs.add(
            scope.launch {
                viewModel.regions.collect {
                    // Relies on year having been resolved in onCreate before collection starts, so
                    // the items are always for the year the toolbar shows.
                    mainScreenActionItems = CalendarEventRepository.getMainScreenActionItems(
                        this@InteractiveScreensActivity,
                        viewModel.dataManager.locale,
                        year
                    )
                    // Only runs while no index was passed in the intent or found earlier. Item
                    // months are 0-based and this.month is 1-based, so month 3 (March) matches the
                    // first type 1 item whose month is 2. If no month page matches, the index
                    // stays -1.
                    if (selectedItemIndex == -1) {
                        val size = mainScreenActionItems!!.size
                        for (i in 0 until size) {
                            if (mainScreenActionItems!![i].type == 1) {
                                val month = mainScreenActionItems!![i].month + 1
                                if (month == this@InteractiveScreensActivity.month) {
                                    selectedItemIndex = i
                                    break
                                }
                            }
                        }
                    }
                    val baseViewModel: BaseViewModel<*, *> = viewModel
                    Timber.d("checkYearDataThenDisplayMonthFragments")
                    // The cast gives null if the view model has no navigator, and then the pager
                    // is not rebuilt for this emission.
                    val navigator = baseViewModel.navigator as InteractiveScreensView?
                    navigator?.hideLoading()
                }
            }
        )
        return jobs
    }

    override fun getBaseViewModel(): BaseViewModel<*, *> = viewModel

    /**
     * Assigned in onCreate only after the saved-state check. Every later use with !! assumes
     * onCreate did not return early.
     */
    private var mViewDataBinding: MainBaseBinding? = null

    @JvmField
    var mainScreenActionItems: ArrayList<MainScreenActionItem>? = null
    @JvmField
    var lastPageSelectedTime: Long = 0

    /**
     * Builds the pager from mainScreenActionItems. With hasSavedState set, the existing tabs,
     * pager views and old adapter lists are cleared first. One fragment is created per item type:
     * 2 is the year's long weekends, 3 is all long weekends, 4 is an ad page, and 1 is a month
     * grid. Each fragment gets its page index. It then selects selectedItemIndex and binds the
     * tabs.
     */
    override fun hideLoading() {
        Timber.d("displayMonthFragments()")
        if (hasSavedState) {
            Timber.d("exiting displayMonthFragments()")
            // reset view pager
            if (tabLayout != null) {
                if (tabLayout!!.tabCount > 0) {
                    tabLayout!!.removeAllTabs()
                    tabLayout!!.removeAllViews()
                }
            }
            mViewDataBinding!!.viewPager.removeAllViews()
            if (mViewDataBinding!!.viewPager.adapter != null) {
                val oldAdapter =
                    mViewDataBinding!!.viewPager.adapter as ViewPagerAdapter
                oldAdapter.pages.clear()
                oldAdapter.pageTitles.clear()
            }
        }
        val viewPager = mViewDataBinding!!.viewPager

        // Without items there is nothing to page through, so the activity is finished.
        if (mainScreenActionItems == null) {
            finishSafely()
        } else {
            // Clears the previous adapter's lists so stale fragments are not reused when a new
            // emission replaces the adapter.
            if (viewPager.adapter != null) {
                val oldAdapter = viewPager.adapter as ViewPagerAdapter
                oldAdapter.pages.clear()
                oldAdapter.pageTitles.clear()
            }
            val fragmentManager = supportFragmentManager
            val adapter = ViewPagerAdapter(fragmentManager)
            for (i in mainScreenActionItems!!.indices) {
                val fragmentTitle = mainScreenActionItems!![i].displayText
                if (mainScreenActionItems!![i].type == 2) {
                    // The final flag separates the year's long weekends (false) from the
                    // all-long-weekends page (true); both pages report cell taps to the same
                    // listener as the month pages.
                    val longWeekendFragment = LongWeekendFragment.newInstance(mainScreenActionItems!![i].year, i, false)
                    longWeekendFragment.calendarCellListener = cellClickListener
                    adapter.addFragment(longWeekendFragment, fragmentTitle)
                } else if (mainScreenActionItems!![i].type == 3) {
                    val allLongWeekendFragment = LongWeekendFragment.newInstance(mainScreenActionItems!![i].year, i, true)
                    allLongWeekendFragment.calendarCellListener = cellClickListener
                    adapter.addFragment(allLongWeekendFragment, fragmentTitle)
                } else if (mainScreenActionItems!![i].type == 4) {
                    val adPageFragment = AdPageFragment()
                    val bundle = Bundle()
                    // The ad page receives its year and tab position as arguments, under the keys
                    // "year" and "tabPosition".
                    bundle.putInt("year", mainScreenActionItems!![i].year)
                    bundle.putInt("tabPosition", i)
                    adPageFragment.arguments = bundle
                    adapter.addFragment(adPageFragment, fragmentTitle)
                } else if (mainScreenActionItems!![i].type == 1) {
                    // The month is passed 1-based, so an item with month 0 creates the January
                    // page.
                    val monthFragment = CalendarMonthFragment.newInstance(
                        mainScreenActionItems!![i].year,
                        mainScreenActionItems!![i].month + 1,
                        i,
                        i == selectedItemIndex // select current month tab
                    )
                    // These listeners are plain fields set on the new instance. They reach only
                    // fragments created here, not instances the FragmentManager restores on its
                    // own.
                    monthFragment.monthClickListener = monthPickerListener
                    Timber.d("InteractiveScreensActivity setCellActionListener")
                    monthFragment.cellClickListener = cellClickListener
                    monthFragment.zodiacClickListener = zodiacClickListener
                    adapter.addFragment(monthFragment, fragmentTitle)
                }
            }
            // Setting the limit to the page count keeps every visited page alive, so swiping never
            // destroys and rebuilds a month grid.
            viewPager.offscreenPageLimit = mainScreenActionItems!!.size
            viewPager.adapter = adapter
            viewPager.addOnPageChangeListener(pageChangeListener)
        }

        // Setting the item the pager already shows does not notify listeners. Page 0 is therefore
        // dispatched by hand so it still gets its selection handling.
        mViewDataBinding!!.viewPager.currentItem = selectedItemIndex
        if (selectedItemIndex == 0) {
            pageChangeListener.onPageSelected(0)
        }

        tabLayout = mViewDataBinding!!.tabLayout
        // Creates one tab per adapter page, titled from pageTitles.
        tabLayout!!.setupWithViewPager(mViewDataBinding!!.viewPager)
        // Unlocks swiping, which onCreate locked until pages exist.
        mViewDataBinding!!.viewPager.isSwipeLocked = false
    }

    /**
     * Reacts only to page selection. It looks up the item type by position, so positions must line
     * up with mainScreenActionItems.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Recorded before the type switch, so every selection updates it whatever the page
            // type.
            lastPageSelectedTime = System.currentTimeMillis()
            when (mainScreenActionItems!![position].type) {
                1 -> {
                    // Each selection of a month page posts its own runnable. Nothing removes
                    // earlier ones, so quick swipes through several months queue one runnable per
                    // page.
                    this@InteractiveScreensActivity.dialogQueue.postDelayed(
                        PageSelectRunnable(this@InteractiveScreensActivity, position),
                        500L
                    )
                }
                0 -> {
                    // The !! on the binding and the adapter cast can throw inside this block. A
                    // NullPointerException is printed and passed to ErrorReporter instead of
                    // crashing the page change.
                    try {
                        zq0.b(
                            this@InteractiveScreensActivity,
                            "InteractiveScreensActivity",
                            "Selected Page " + (mViewDataBinding!!.viewPager.adapter as ViewPagerAdapter)
                                .getPageTitle(position)
                        )
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        ErrorReporter.report(e)
                    }
                }
                4 -> {
                    try {
                        zq0.b(
                            this@InteractiveScreensActivity,
                            "InteractiveScreensActivity",
                            "Selected Page " + (mViewDataBinding!!.viewPager.adapter as ViewPagerAdapter)
                                .getPageTitle(position)
                        )
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        ErrorReporter.report(e)
                    }
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * Starts at -1, so the first cell or zodiac tap brings it to 0.
     */
    private var cellInteractionCount = -1

    /**
     * Builds and shows the month/year picker dialog each time a month header is clicked. Choosing
     * a month in the same year only moves the pager. Choosing another year restarts the activity
     * on that year.
     */
    private var monthPickerListener: MonthClickListener = object : MonthClickListener {
        override fun onClick() {
            val picker = MonthYearPickerDialog(this@InteractiveScreensActivity)
            val languageCode = viewModel.dataManager.getLanguageCode()
            // The 0-based month of the current page item. For non-month pages this may be out of
            // range, and it is normalised below.
            var absMonth =
                mainScreenActionItems!![mViewDataBinding!!.viewPager.currentItem].month
            var selectedYear = year
            val onSelectListener = DialogInterface.OnClickListener { _, _ ->
                val pickedMonth = picker.monthNumberPicker.value
                val pickedYear = picker.yearNumberPicker.value
                // The picked month (0–11) is used directly as the pager index.
                mViewDataBinding!!.viewPager.currentItem = pickedMonth
                if (this@InteractiveScreensActivity.year != pickedYear) {
                    this@InteractiveScreensActivity.finish()
                    overridePendingTransition(0, 0)
                    // Restarts on the first day of the picked month. For example, picking March
                    // 2026 while showing 2025 calls start with 2026, 3, 1.
                    start(
                        this@InteractiveScreensActivity,
                        pickedYear,
                        pickedMonth + 1,
                        1,
                        forceGoBackToMainActivity
                    )
                }
            }
            // Index 0 is the lowest year the picker allows and index 1 the highest.
            val yearRange = CalendarYears.findYearRange(picker.context)
            val minYear = yearRange[0]
            val maxYear = yearRange[1]
            val now = Calendar.getInstance()
            picker.currentMonth = now[Calendar.MONTH]
            var pickerYear = now[Calendar.YEAR]
            // Any month outside −1..11 falls back to the real current month.
            if (absMonth > 11 || absMonth < -1) {
                absMonth = picker.currentMonth
            }
            // A year outside the allowed range falls back to the real current year. For example,
            // with a range of 1900–2100, a selected year of 1800 opens the picker on the current
            // year.
            if (selectedYear < minYear || selectedYear > maxYear) {
                selectedYear = pickerYear
            }
            // -1 is treated the same as an out-of-range month.
            if (absMonth == -1) {
                absMonth = picker.currentMonth
            }
            // selectedYear is -1 only when it was never set. Otherwise the picker opens on the
            // activity's year, or on the current year if that year was out of range.
            if (selectedYear != -1) {
                pickerYear = selectedYear
            }
            val builder = AlertDialog.Builder(picker.context)
            picker.builder = builder
            val pickerView = picker.view
            builder.setView(pickerView)
            val monthPicker = pickerView.findViewById<NumberPicker>(R.id.monthNumberPicker)
            picker.monthNumberPicker = monthPicker
            val monthCalendar = Calendar.getInstance()
            // Set to the 1st before months are stepped through. On the 31st, setting MONTH to
            // February would otherwise roll over to March 3 and repeat a label.
            monthCalendar[Calendar.DAY_OF_MONTH] = 1
            // Language codes containing "zh" use a numeric month pattern with a suffix character.
            // All others use the full month name.
            val monthFormat: DateFormat = if (languageCode.contains("zh")) {
                SimpleDateFormat("M\u6708", se0.m(languageCode))
            } else {
                SimpleDateFormat("MMMM", se0.m(languageCode))
            }
            val monthNames = ArrayList<String>()
            for (i in 0 until 12) {
                monthCalendar[Calendar.MONTH] = i
                monthNames.add(monthFormat.format(monthCalendar.time))
            }
            // The twelve labels line up with the 0..11 value range set next.
            monthPicker.displayedValues = monthNames.toTypedArray()
            monthPicker.minValue = 0
            monthPicker.maxValue = 11
            val yearPicker = pickerView.findViewById<NumberPicker>(R.id.yearNumberPicker)
            picker.yearNumberPicker = yearPicker
            yearPicker.minValue = minYear
            yearPicker.maxValue = maxYear
            monthPicker.value = absMonth
            yearPicker.value = pickerYear
            // Blocking descendant focus stops the pickers' text field from taking focus, so no
            // keyboard opens and values change only by scrolling.
            monthPicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            yearPicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            builder.setTitle(picker.context.getString(R.string.month_year_picker_title))
            builder.setPositiveButton(picker.context.getString(R.string.month_year_picker_select), onSelectListener)
            builder.setNegativeButton(picker.context.getString(R.string.month_year_picker_cancel), null)
            picker.isBuilt = true
            val dialog = builder.create()
            picker.dialog = dialog
            // Set after the ranges because changing min or max recomputes wrapping. Turning it off
            // stops December scrolling into January and the last year into the first.
            monthPicker.wrapSelectorWheel = false
            yearPicker.wrapSelectorWheel = false
            if (!picker.isBuilt) {
                throw IllegalStateException("Build picker before use")
            }
            dialog.show()
        }
    }

    /**
     * Handles taps on calendar cells from month and long-weekend pages. Null cells and
     * weekday-label cells are ignored. The cell is sent as Gson JSON under "calendarCellData" to
     * one of three places: the visible side panel, a separate adjacent activity in multi-window
     * mode, or a dialog.
     */
    private var cellClickListener: CalendarCellListener = object : CalendarCellListener {
        override fun onCellClick(calendarCellItem: CalendarDayInfo, position: Int) {
            val cell = calendarCellItem.cell
            if (cell != null) {
                // Counted before the weekday-label check, so taps on header labels are counted
                // too.
                cellInteractionCount++

                if (cell.type != CalCell.VIEW_TYPE_WEEKDAY_LABEL) {
                    if (findViewById<View>(R.id.frame_layout_details).visibility == View.VISIBLE) {
                        // replace fragment
                        val fragmentManager = supportFragmentManager
                        val ft = fragmentManager.beginTransaction()
                        val fragment = CalendarCellDetailsFragment()
                        val argumentBundle = Bundle()
                        argumentBundle.putString(
                            "calendarCellData",
                            Gson().toJson(calendarCellItem)
                        )
                        fragment.arguments = argumentBundle
                        ft.replace(R.id.frame_layout_details, fragment)
                        // Back then pops to the previously shown cell's details instead of leaving
                        // the screen.
                        ft.addToBackStack(null)
                        ft.commit()
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this@InteractiveScreensActivity.isInMultiWindowMode) {
                            val context: Context = this@InteractiveScreensActivity
                            val intent = Intent(context, CalendarCellDetailsActivity::class.java)
                            intent.putExtra("calendarCellData", Gson().toJson(calendarCellItem))
                            // FLAG_ACTIVITY_LAUNCH_ADJACENT takes effect only together with
                            // FLAG_ACTIVITY_NEW_TASK and opens the details in the other split
                            // window. MULTIPLE_TASK lets each tap start its own task.
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT or
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                            )
                            context.startActivity(intent)
                        } else {
                            // show dialog
                            val fragmentManager = this@InteractiveScreensActivity.supportFragmentManager
                            try {
                                val ft = fragmentManager.beginTransaction()
                                // If a dialog with this tag already exists, no second one is
                                // stacked, for example on a fast double tap.
                                val prev = fragmentManager.findFragmentByTag("CalCellDetailsDFrgmt")
                                if (prev == null) {
                                    ft.addToBackStack(null)
                                    val newFragment = CalendarCellDetailsDialogFragment()
                                    val argumentBundle = Bundle()
                                    argumentBundle.putString(
                                        "calendarCellData",
                                        Gson().toJson(calendarCellItem)
                                    )
                                    // Only the dialog route receives the cell position; the panel
                                    // and activity routes get just the JSON.
                                    argumentBundle.putInt("calendarCellPosition", position)
                                    newFragment.arguments = argumentBundle
                                    newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CalendarCellDetailsDialog)
                                    newFragment.show(ft, "CalCellDetailsDFrgmt")
                                }
                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the monthly Chinese zodiac dialog with the same guard and pattern as the cell dialog.
     * It passes the current language code and the zodiac as JSON.
     */
    private val zodiacClickListener = object : ZodiacListener {
        override fun onZodiacClick(monthlyChineseZodiac: ChineseZodiac) {
            cellInteractionCount++
            val fragmentManager = this@InteractiveScreensActivity.supportFragmentManager
            val languageCode = viewModel.dataManager.getLanguageCode()
            try {
                val ft = fragmentManager.beginTransaction()
                val prev = fragmentManager.findFragmentByTag("MonthlyCZodiacDlgFrgmt")
                if (prev == null) {
                    ft.addToBackStack(null)
                    val newFragment = ChineseZodiacDialogFragment()
                    val argumentBundle = Bundle()
                    argumentBundle.putString("languageCode", languageCode)
                    argumentBundle.putString(
                        "monthlyChineseZodiac",
                        monthlyChineseZodiac.toJson()
                    )
                    newFragment.arguments = argumentBundle
                    newFragment.show(ft, "MonthlyCZodiacDlgFrgmt")
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Read from the intent, default true. When true, leaving the screen reopens Main2Activity.
     */
    private var forceGoBackToMainActivity = true
    /**
     * True when opened from the notes screen. Back then returns the year as a result instead of
     * navigating.
     */
    private var fromNotesScreen = false

    /**
     * Pager index to open on; -1 means not chosen yet.
     */
    private var selectedItemIndex = -1

    /**
     * Called when a page asks to be shown. If it is the launch year and month and the launch day
     * is still pending, that day's cell details open once. Day is then set to -1 so later calls
     * take the else branch. For example, launched with 2025, 4, 17, showPage(2025, 4) opens April
     * 17 and later calls skip that branch.
     */
    override fun showPage(year: Int, month: Int) {
        if (this@InteractiveScreensActivity.year == year && this@InteractiveScreensActivity.month == month && this@InteractiveScreensActivity.day != -1) {
            val cal = Calendar.getInstance()
            cal[Calendar.YEAR] = year
            cal[Calendar.MONTH] = month - 1
            cal[Calendar.DAY_OF_MONTH] = this@InteractiveScreensActivity.day
            this@InteractiveScreensActivity.day = -1
            viewModel.showSpecificCalendarCellDialog(year, cal)
        } else {
            // We are on landscape tablet and the cell details panel is visible
            // We should update cell details
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                !this@InteractiveScreensActivity.isInMultiWindowMode &&
                !resources.getBoolean(R.bool.portrait_only) &&
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                findViewById<View>(R.id.frame_layout_details).visibility == View.VISIBLE
            ) {
                // Starts from today's date. For a month other than the real current one it
                // switches to the 1st of that month, so the panel shows today when it is in view
                // and day 1 otherwise.
                val cal = Calendar.getInstance()
                if (cal[Calendar.YEAR] != year || cal[Calendar.MONTH] != month - 1) {
                    cal[Calendar.YEAR] = year
                    cal[Calendar.MONTH] = month - 1
                    cal[Calendar.DAY_OF_MONTH] = 1 // first day of the month
                }

                viewModel.showSpecificCalendarCellDialog(year, cal)
            }
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists filled by addFragment, so index i of each
     * describes page i.
     */
    inner class ViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

        val pages = ArrayList<Fragment>()
        val pageTitles = ArrayList<String>()

        override fun getPageTitle(position: Int): CharSequence {
            return pageTitles[position]
        }

        override fun getCount(): Int {
            return pages.size
        }

        override fun getItem(position: Int): Fragment {
            return pages[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // FragmentPagerAdapter may return an existing fragment from the FragmentManager rather
            // than the one added. The list entry is replaced so pages holds the instance actually
            // on screen.
            val fragment = super.instantiateItem(container, position) as Fragment
            pages[position] = fragment
            return fragment
        }

        fun addFragment(fragment: Fragment, title: String) {
            pages.add(fragment)
            pageTitles.add(title)
        }
    }

    private var menu: Menu? = null

    /**
     * Launch year; 0 from a missing extra is replaced by the current year in onCreate.
     */
    private var year: Int = 0
    /**
     * 1-based month (1–12); 0 is replaced by 1 in onCreate.
     */
    private var month: Int = 0
    /**
     * Day to open details for. Set to -1 once consumed by showPage.
     */
    private var day: Int = 0
    private var toolbar: Toolbar? = null

    private var tabLayout: TabLayout? = null

    /**
     * Reuses the cell tap routing with position 0, so dialogs opened this way carry position 0.
     */
    override fun showDialog(calendarCellItem: CalendarDayInfo) {
        this.cellClickListener.onCellClick(calendarCellItem, 0)
    }

    /**
     * For request code 5550: cancelling finishes this screen. An OK result with a "calCell" date
     * in yyyyMMdd form moves to that month's page and shows the cell. If the date is in another
     * year, the activity restarts on it instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5550) {
            if (resultCode == RESULT_CANCELED) {
                finishSafely()
            } else if (data != null && resultCode == RESULT_OK) {
                // Missing extras or key give an empty string, which skips all handling below.
                val calCell = data.extras?.getString("calCell", "") ?: ""
                if (!TextUtils.isEmpty(calCell)) {
                    val date = DateUtils.parseDate(calCell, "yyyyMMdd")
                    val calendar = GregorianCalendar()
                    calendar.time = date
                    val items = CalendarEventRepository.getMainScreenActionItems(
                        this,
                        viewModel.dataManager.locale,
                        year
                    )
                    // page of the selected month, or the first page if there is none
                    var pageIndex = 0
                    for (i in items.indices) {
                        // Compares the 0-based item month with Calendar's 0-based month. For
                        // example, "20250315" matches the item with month 2.
                        if (items[i].type == 1 && items[i].month == calendar[Calendar.MONTH]) {
                            pageIndex = i
                            break
                        }
                    }
                    mViewDataBinding!!.viewPager.currentItem = pageIndex
                    // For example, "20260315" while showing 2025 restarts with 2026, 3, 15, and
                    // that restart opens the day through showPage.
                    if (year != calendar[Calendar.YEAR]) {
                        finish()
                        overridePendingTransition(0, 0)
                        start(
                            this,
                            calendar[Calendar.YEAR],
                            calendar[Calendar.MONTH] + 1,
                            calendar[Calendar.DAY_OF_MONTH],
                            forceGoBackToMainActivity
                        )
                        return
                    }
                    viewModel.showSpecificCalendarCellDialog(year, calendar)
                    return
                }
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events are received only while the activity is
        // started.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * start() posts this event before launching a new instance. Delivery is synchronous to
     * registered subscribers, so only an already running instance finishes, and the new one
     * subscribes later in its onStart.
     */
    @Subscribe
    fun onEvent(event: FinishActivityEvent) {
        if (event.activityName.equals("InteractiveScreensActivity", ignoreCase = true)) {
            if (this@InteractiveScreensActivity.isFinishing) return
            finish()
        }
    }

    @Subscribe
    fun onEvent(event: GetCalendarPermission) {
        if (!this@InteractiveScreensActivity.isFinishing) {
            PermissionUtil.requestCalendarPermission(
                this@InteractiveScreensActivity,
                object : PermissionUtil.PermissionCallback {
                    override fun onPermissionAccepted() {
                        if (event.action == 0) {
                            EventBus.getDefault().post(AddEventToCalendar())
                        } else {
                            viewModel.onCalendarPermissionGranted()
                        }
                    }

                    override fun onPermissionDenied() {}
                }
            )
        }
    }

    override fun onStop() {
        val model = viewModel
        // Cancels a still-running dialog load so it cannot finish after the screen stops.
        val dialogLoadingJob = model.dialogLoadingJob
        if (dialogLoadingJob != null && !dialogLoadingJob.isCompleted) {
            Timber.d("Cancel dialogLoadingJob %s", model.dialogLoadingJob!!.hashCode())
            model.dialogLoadingJob!!.cancel(null)
        }
        // Unregister EventBus
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Re-evaluates the details panel on every configuration change. It is hidden in multi-window
     * mode on N and later, and allowed otherwise.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        Timber.d("onConfigurationChanged newConfig orientation: " + newConfig.orientation)
        super.onConfigurationChanged(newConfig)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode) {
            viewModel.updateCellDetailsVisibility(false)
        } else {
            viewModel.updateCellDetailsVisibility(true)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_interactive_screens
    }

    override fun initViews() {}

    override fun getScreenName(): String {
        return "InteractiveScreensAct"
    }

    /**
     * Keeps the menu reference and replaces the share, notes and zoom icons with white,
     * action-bar-sized icon-font drawables.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.interactive_screens, menu)
        this.menu = menu

        val shareImageMenuItem = menu.findItem(R.id.menu_share)
        shareImageMenuItem.icon = IconDrawable(self, MaterialCommunityIcons.mdi_share_variant)
            .colorRes(android.R.color.white)
            .actionBarSize()

        val notesImageMenuItem = menu.findItem(R.id.menu_notes)
        notesImageMenuItem.icon = IconDrawable(self, MaterialCommunityIcons.mdi_note_text)
            .colorRes(android.R.color.white)
            .actionBarSize()

        val zoomImageMenuItem = menu.findItem(R.id.menu_zoom)
        zoomImageMenuItem.icon = IconDrawable(self, MaterialCommunityIcons.mdi_magnify_plus)
            .colorRes(android.R.color.white)
            .actionBarSize()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when {
            item.itemId == R.id.menu_share -> {
                zq0.b(
                    this,
                    "Interactive ViewPager Screen",
                    "Event: Share"
                )
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"

                // The share text is share_message filled with the dynamic_link string.
                val shareBody = getString(
                    R.string.share_message,
                    getString(R.string.dynamic_link)
                )
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)

                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getString(R.string.share_dialog_title)
                    )
                )
                true
            }
            item.itemId == R.id.menu_zoom -> {
                val currentViewPagerPosition = mViewDataBinding!!.viewPager.currentItem
                // Carries the current pager position so subscribers can tell which page the zoom
                // applies to.
                EventBus.getDefault().post(OnZoomMenuClick(currentViewPagerPosition))
                true
            }
            item.itemId == R.id.menu_notes -> {
                MainNotesActivity.start(this, year, true)
                true
            }
            item.itemId == R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * From the notes screen it returns the year with RESULT_OK. Otherwise it either starts ads,
     * leaving the activity open, or finishes, reopening Main2Activity first when
     * forceGoBackToMainActivity is true.
     */
    override fun onBackPressed() {
        if (fromNotesScreen) {
            val intent = Intent()
            intent.putExtra("year", year)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            if (shouldShowAds()) {
                startAds()
            } else {
                if (forceGoBackToMainActivity) {
                    val intent = Intent(self, Main2Activity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                finish()
            }
        }
    }

    /**
     * Like the non-ad back path: finishes, and first reopens Main2Activity when
     * forceGoBackToMainActivity is true.
     */
    override fun navigateBack() {
        if (forceGoBackToMainActivity) {
            val intent = Intent(self, Main2Activity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate")
        super.onCreate(savedInstanceState)
        // A recreated instance is never rebuilt from saved state; it redirects to Main2Activity
        // and finishes. Code after this point can assume a fresh launch.
        if (savedInstanceState != null) {
            Timber.d("savedInstanceState != null, finishing InteractiveScreenActivity")
            val intent = Intent(this, Main2Activity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
            return
        }
        this.mViewDataBinding = viewDataBinding as MainBaseBinding
        // Must be set before flows are collected, because collectFlows calls hideLoading through
        // this navigator.
        viewModel.navigator = this@InteractiveScreensActivity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode) {
            viewModel.updateCellDetailsVisibility(false)
        } else {
            viewModel.updateCellDetailsVisibility(true)
        }
        val args = intent.extras
        if (args != null) {
            // getInt returns 0 for missing keys, which the checks below turn into defaults.
            year = args.getInt("year")
            month = args.getInt("month")
            day = args.getInt("day")
            forceGoBackToMainActivity =
                args.getBoolean("forceGoBackToMainActivity", true)
            fromNotesScreen = args.getBoolean("isFromNotesScreen", false)
            selectedItemIndex = args.getInt("selectedItemIndex", -1)
        }

        // For example, a launch without a "year" extra shows the current year starting at January.
        if (year == 0) {
            year = Calendar.getInstance()[Calendar.YEAR]
        }
        if (month == 0) {
            month = 1
        }

        // set ad into adViewContainer
        val adViewContainer =
            this@InteractiveScreensActivity.findViewById<FrameLayout>(R.id.frame_layout_adview)
        checkNotNull(ErrorReporter)
        val bannerAdUnitId =
            this@InteractiveScreensActivity.getString(R.string.interactive_calendar_banner_ad_unit_id)
        this@InteractiveScreensActivity.adsManager.loadBannerAd(
            this@InteractiveScreensActivity,
            adViewContainer,
            bannerAdUnitId,
            false
        )
        checkNotNull(ErrorReporter)
        val interstitialAdUnitId =
            this@InteractiveScreensActivity.getString(R.string.interactive_calendar_interstitial_ad_unit_id)
        this@InteractiveScreensActivity.loadInterstitialAd(interstitialAdUnitId)
        toolbar = mViewDataBinding!!.toolbar

        if ("thailand".equals("japan", ignoreCase = true)) {
            val titleBuilder = StringBuilder()
            titleBuilder.append(year)
            titleBuilder.append(" (")

            val printYear = year
            val activity = self
            val japanStartDate = Calendar.getInstance()
            japanStartDate.timeZone = TimeZone.getTimeZone("GMT+9")
            japanStartDate[Calendar.YEAR] = printYear
            japanStartDate[Calendar.DAY_OF_YEAR] = 1
            japanStartDate[Calendar.HOUR_OF_DAY] = 0
            japanStartDate[Calendar.MINUTE] = 0
            japanStartDate[Calendar.SECOND] = 0
            japanStartDate[Calendar.MILLISECOND] = 0
            val japanEndDate = Calendar.getInstance()
            japanEndDate.timeZone = TimeZone.getTimeZone("GMT+9")
            japanEndDate[Calendar.YEAR] = printYear
            japanEndDate[Calendar.MONTH] = 11
            japanEndDate[Calendar.DAY_OF_MONTH] = 31
            japanEndDate[Calendar.HOUR_OF_DAY] = 23
            japanEndDate[Calendar.MINUTE] = 59
            japanEndDate[Calendar.SECOND] = 59
            japanEndDate[Calendar.MILLISECOND] = 999
            val japaneseStartDate = JapaneseEraFormatter.format(activity, japanStartDate)
            val japaneseEndDate = JapaneseEraFormatter.format(activity, japanEndDate)
            titleBuilder.append(
                if (japaneseStartDate.equals(japaneseEndDate, ignoreCase = true)
                ) japaneseStartDate else japaneseStartDate + "/" + japaneseEndDate
            )

            titleBuilder.append(')')

            toolbar!!.title = titleBuilder.toString()
        } else if ("thailand".equals("taiwan", ignoreCase = true) &&
            viewModel.dataManager.getLanguageCode().equals("zh", ignoreCase = true)
        ) {
            // convert into R.O.C calendar
            toolbar!!.title = Integer.toString(year) + " (" +
                    this@InteractiveScreensActivity.self!!.getString(
                        R.string.republic_year,
                        year - 1911
                    ) + ")"
        } else if ("thailand".equals("thailand", ignoreCase = true)) {
            // The title pairs the Gregorian year with the regional year as "year/regional year".
            toolbar!!.title = Integer.toString(year) + "/" + CalendarEventRepository.getRegionalYear(year, self!!)
        } else {
            toolbar!!.title = Integer.toString(year)
        }
        setSupportActionBar(toolbar)
        val notificationActionBar = supportActionBar
        notificationActionBar?.setDisplayHomeAsUpEnabled(true)

        // Locked until hideLoading has built the pages.
        mViewDataBinding!!.viewPager.isSwipeLocked = true
    }

    companion object {
        /**
         * Launches the screen for a year, 1-based month and day. isForceShowExitAds is stored
         * under the "forceGoBackToMainActivity" key, and the notes flag is always false. A running
         * instance is told to finish first, so at most one stays open.
         */
        fun start(
            context: Context,
            year: Int,
            month: Int,
            day: Int,
            isForceShowExitAds: Boolean
        ) {
            val intent = Intent(context, InteractiveScreensActivity::class.java)
            intent.putExtra("year", year)
            intent.putExtra("month", month)
            intent.putExtra("day", day)
            intent.putExtra("forceGoBackToMainActivity", isForceShowExitAds)
            intent.putExtra("isFromNotesScreen", false)
            EventBus.getDefault().post(
                FinishActivityEvent("InteractiveScreensActivity")
            )
            context.startActivity(intent)
        }
    }
}
