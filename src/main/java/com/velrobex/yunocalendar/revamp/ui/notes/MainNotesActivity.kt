/*
 * Hosts the notes screen: it reads a year and date key from the launching intent, closes with an
 * error toast when no year is given, and otherwise asks the shared MainNotesViewModel to load
 * notes once. The view model calls back through the NotesView methods here. Those methods build a
 * tabbed ViewPager with one NotesFragment per year, open date pickers and dialogs, and return a
 * picked date to the caller as an activity result. fetchItems adds two collectors. One redraws the
 * Compose content on each notes emission and the other refreshes the reminder summary on each
 * reminder-settings emission. The options menu owns search: query text passes through an Rx
 * pipeline that normalizes, debounces and filters it, then stores it in the view model and loads
 * results.
 */
package com.velrobex.yunocalendar.revamp.ui.notes

import adapter.ViewPagerAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import app.calendar.year.CalendarDateUtils
import app.calendar.year.CalendarYears
import app.databinding.MainNotesFragmentBinding
import app.dialog.DialogUtils
import app.longweekend.LongWeekendMonthNoOpAction
import app.notes.NoteDeleteClickListener
import app.notes.NotesPageChangeListener
import app.notes.NotesScreenContent
import app.notes.NotesView
import app.notes2.NotesFragment
import colors.ThemeColors
import com.google.android.gms.internal.ads.zq0
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.MaterialCommunityIcons
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.login.LoginActivity
import com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsActivity
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import ui.notes.calendar.NotesCalendarAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.Locale

@AndroidEntryPoint
class MainNotesActivity : BaseAdsActivity<MainNotesFragmentBinding, MainNotesViewModel>(), NotesView {
    override fun getScreenName(): String = "MainNotesActivity"
    override fun getLayoutId(): Int = R.layout.activity_notes

    /**
     * Read from the "date" extra; start() never puts that extra, so screens opened through it keep
     * the empty default.
     */
    private var dateKey = ""
    /**
     * -1 means no year was supplied; onCreate treats that as an error and finishes.
     */
    private var year = -1
    /**
     * When extras exist but lack this key, the getBoolean default makes it true.
     */
    private var isFromInteractiveCalendar = false
    /**
     * These lateinit menu fields are assigned only in onCreateOptionsMenu, so setRefreshing and
     * the search callbacks must not run before the menu exists.
     */
    private lateinit var menu: Menu
    private lateinit var menuItemAddNotes: MenuItem
    private lateinit var searchView: SearchView
    private lateinit var menuItemSearch: MenuItem

    private val notesCalendarAdapter =
            NotesCalendarAdapter(
                    ArrayList()
            )

    /**
     * Provided by the activity's ViewModelProvider, so it outlives configuration changes;
     * createViewModel hands this same instance to the base class.
     */
    private val notesViewModel: MainNotesViewModel by viewModels()

    override fun createViewModel(): MainNotesViewModel = notesViewModel

    override fun setupObservers() {}

    override fun setupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned first so that the showLoading call below and later NotesView callbacks from the
        // view model reach this activity.
        notesViewModel.navigator = this
        setSupportActionBar(binding?.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        intent.extras?.let {
            dateKey = it.getString("date", "")
            year = it.getInt("year", -1)
            isFromInteractiveCalendar = it.getBoolean("IS_FROM_INTERACTIVE_CALENDAR_SCREEN", true)
        }
        // Without a year no page can be chosen, so the screen shows a toast and finishes before
        // any ad or load work.
        if (year == -1) {
            Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        supportActionBar!!.setTitle(getString(R.string.notes))
        zq0.c(this, "Notes Screen")
        val frameLayout = findViewById<FrameLayout>(R.id.frame_layout_adview)
        getAdsManager().loadBannerAd(this, frameLayout, getString(R.string.notes_banner_ad_unit_id), false)
        // Copied into locals so the coroutine below captures fixed values.
        val selectedYear = year
        val selectedDateKey = dateKey
        // Notes are loaded only once per view model instance
        if (!notesViewModel.isInitialized.get()) {
            notesViewModel.navigator?.showLoading()
            notesViewModel.viewModelScope.launch {
                notesViewModel.loadNotes(selectedYear, selectedDateKey)
            }
            notesViewModel.setLoading(true)
            notesViewModel.setError(false)
            notesViewModel.isEmptyViewVisible.set(false)
        }
    }

    /**
     * Returns the base class's jobs plus two collectors launched in the given scope, so the caller
     * can manage all of them together; each collector runs until that scope is cancelled.
     */
    override suspend fun fetchItems(scope: CoroutineScope): List<Job> = mutableListOf<Job>().apply {
        addAll(super.fetchItems(scope))
        add(scope.launch {
            notesViewModel.notesFlow.collect { (reminders, time) ->
                binding?.composeView?.setContent {
                    NotesScreenContent(this@MainNotesActivity, reminders, time)
                }
            }
        })
        add(scope.launch {
            notesViewModel.reminderSettingsFlow.collect { reminderSettings ->
                if (reminderSettings.reminderEnabled && notesViewModel.dataManager.observeReminderAvailable().value == true) {
                    notesViewModel.viewModelScope.launch {
                        notesViewModel.loadReminderSummary()
                    }
                } else {
                    notesViewModel.reminderSummaryColor.set(R.color.alert_text_color)
                    notesViewModel.reminderSummary.set(notesViewModel.getString(R.string.pref_reminder_summary_not_enabled))
                }
            }
        })
    }


    /**
     * Inflates the options menu. In this case, [R.menu.menu_notes_screen] is inflated
     * into the action bar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notes_screen, menu)
        this.menu = menu
        menuItemAddNotes = menu.findItem(R.id.action_add_notes).also {
            it.icon = IconDrawable(this, MaterialCommunityIcons.mdi_plus)
                    .colorRes(android.R.color.white)
                    .actionBarSize()
        }
        // The action view is cast to SearchView, then the chained also blocks set the item's icon
        // and its expand listener.
        menuItemSearch = menu.findItem(R.id.action_search).also {
                    searchView = it.actionView as SearchView
        }.also {
            it.icon = IconDrawable(this, MaterialCommunityIcons.mdi_magnify)
                    .colorRes(android.R.color.white)
                    .actionBarSize()
        }.also {
            // While search is expanded the add item is hidden and isSearching is true; collapsing
            // restores both and drops focus. Returning true lets the expand or collapse go ahead.
            it.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    menuItemAddNotes.isVisible = true
                    searchView.clearFocus()
                    notesViewModel.isSearching.set(false)
                    return true
                }

                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    menuItemAddNotes.isVisible = false
                    notesViewModel.isSearching.set(true)
                    return true
                }

            })
        }
        // Search text changes are normalized, debounced and passed to the view model
        Observable.create<String> { emitter ->
            searchView.setOnQueryTextListener(SearchQueryListener(emitter))
        }.map(NormalizeSearchQuery).debounce(300, TimeUnit.MILLISECONDS)
                .filter(NonEmptyTextFilter)
                .subscribe { query ->
                    notesViewModel.noteStateFlow.update { query!! }
                    // Reached only for a non-empty query left unchanged for 300 ms; typing "a"
                    // then "ab" quickly emits once with "ab", and clearing the box emits nothing.
                    // The query is stored in noteStateFlow before loadSearchResults is launched.
                    AppLogger.d("Search Notes: $query")
                    notesViewModel.isSearching.set(true)
                    notesViewModel.viewModelScope.launch {
                        notesViewModel.loadSearchResults()
                    }
                }
        // Returning true makes the menu show.
        return true
    }

    override fun hideProgress() = dismissLoading()

    override fun navigateToMainActivity() = finishSafely()

    /**
     * Shows the search item when isRefreshing is true and hides it otherwise.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        menuItemSearch.isVisible = isRefreshing
    }

    override fun showEmptyState() {
        LoginActivity.start(this)
        finishSafely()
    }

    override fun showNoteList(selectedYear: Int, dateKey: String, yearArrayList: List<Int>) {
        // The adapter is built only while the pager has no child views, so later calls only
        // reselect a page and rerun the search.
        if (binding?.viewPager!!.childCount <= 0) {
            val viewPager = binding?.viewPager!!
            val cfpa =
                    ViewPagerAdapter(supportFragmentManager)
            for (i in yearArrayList.indices) {
                val notesFragment = NotesFragment()
                val bundle = Bundle()
                bundle.putInt("year", yearArrayList[i])
                notesFragment.arguments = bundle
                cfpa.addFragment(notesFragment, yearArrayList[i].toString())
            }
            // A limit equal to the page count keeps every year's fragment alive while swiping.
            viewPager.offscreenPageLimit = yearArrayList.size
            viewPager.adapter = cfpa
            viewPager.addOnPageChangeListener(NotesPageChangeListener(cfpa, this,
                    dateKey
            ))
            binding?.tabLayout!!.setupWithViewPager(binding?.viewPager)
        }
        // -1 falls back to the current calendar year.
        val currentSelectedYear = if (selectedYear == -1) {
            Calendar.getInstance()[Calendar.YEAR]
        } else selectedYear
        // Selects the first page whose year matches; with years [y, y+1, y+2] and a match on y+1
        // the pager moves to index 1, and with no match it stays on its current page.
        for (i in yearArrayList.indices) {
            if (currentSelectedYear == yearArrayList[i]) {
                binding?.viewPager!!.currentItem = i
                break
            }
        }
        // Searches with whichever page is current after the selection above.
        notesViewModel.searchNotes(dateKey, currentSelectedYear, binding?.viewPager!!.currentItem)
    }

    override fun showNoteDate(position: Int, calendar: Calendar) {
        val datePickerDialog = DatePickerDialog.newInstance(
                LongWeekendMonthNoOpAction(this),
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
        )
        val maxDateCalendar = Calendar.getInstance()
        val minDateCalendar = Calendar.getInstance()
        val years = CalendarYears.findYearRange(this)
        // The picker is limited to 1 January of the first year through 31 December of the second
        // year from findYearRange.
        minDateCalendar[years[0], Calendar.JANUARY] = 1
        maxDateCalendar[years[1], Calendar.DECEMBER] = 31
        datePickerDialog.setMaxDate(maxDateCalendar)
        datePickerDialog.setMinDate(minDateCalendar)
        datePickerDialog.version = DatePickerDialog.Version.VERSION_1
        datePickerDialog.setAccentColor(ThemeColors.getAccentColor(this))
        // position is used as the picker's first day of the week.
        datePickerDialog.setFirstDayOfWeek(position)
        datePickerDialog.show(supportFragmentManager, "notesDatePickerDialog")
    }

    override fun showNoteDetails(
            position: Int,
            calendarNotes2: CalendarNotes2
    ) {
        val calendar = calendarNotes2.calendar
        val formatString = getString(R.string.full_date_format_pattern)
        val title = CalendarDateUtils.format(calendar, formatString)
        // The dialog title is the note's full date, and the list offers Edit at index 0 and Delete
        // at index 1. NoteDeleteClickListener gets the note and its position so it can act on the
        // choice.
        val menuLables = arrayListOf(
                getString(R.string.common_edit),
                getString(R.string.common_delete)
        )
        DialogUtils.showListDialog(this, title, menuLables,
                NoteDeleteClickListener(this, calendarNotes2, position)
        )
    }

    override fun showNoteCount(position: Int) {
        // Assigns only when the page differs, so no redundant page change is made.
        if (binding?.viewPager!!.currentItem != position) binding?.viewPager!!.currentItem = position
    }

    override fun showNoteEdit(position: Int, pageIndex: Int, dateKey: String) {
        // Returns quietly when the pager has no ViewPagerAdapter or when the page is not a
        // NotesFragment.
        val fragmentPagerAdapter =
                binding?.viewPager!!.adapter as ViewPagerAdapter? ?: return
        if (fragmentPagerAdapter.getItem(pageIndex) == null || fragmentPagerAdapter.getItem(pageIndex) !is NotesFragment) {
            return
        }
        val frg =
                fragmentPagerAdapter.getItem(pageIndex) as NotesFragment
        frg.getNotesViewModel()
        val fragment2 =
                fragmentPagerAdapter.getItem(pageIndex) as NotesFragment
        // The date key goes to that page's own notes view model.
        fragment2.getNotesViewModel().setDateKey(dateKey)
    }

    override fun showNotesForDate(calendar: Calendar) {
        zq0.b(this, "notes", "notes_click")
        val i = Intent()
        // calCell holds the date as yyyyMMdd, and Locale.US gives ASCII digits; the fifth of March
        // yields a string ending in 0305, which is sent back with RESULT_OK.
        i.putExtra("calCell",
                SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.time)
        )
        setResult(RESULT_OK, i)
        finish()
    }

    override fun showReminderSettings() {
        zq0.b(this, "Notes", "Reminder Settings")
        ReminderSettingsActivity.invoke(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A RESULT_OK for request code 5571 closes this screen, and when it was opened from the
        // interactive calendar RESULT_CANCELED is set first as its result. Other results go to
        // super.
        if (requestCode == 5571 && resultCode == Activity.RESULT_OK) {
            if (isFromInteractiveCalendar) {
                setResult(RESULT_CANCELED)
                finishSafely()
            } else {
                finishSafely()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.action_add_notes) {
            // The draft text is cleared and adding mode is set before createNote is launched.
            notesViewModel.noteText.set("")
            notesViewModel.setIsAddingNote(true)
            notesViewModel.viewModelScope.launch {
                notesViewModel.createNote()
            }
            return true
        } else if (itemId == android.R.id.home) {
            // The toolbar up arrow acts like the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Only after a saved-state restore, and only once the pager is built, the current page is
        // searched again with an empty date key and the intent's year.
        if (hasSavedState)
            if (binding?.viewPager!!.childCount > 0) {
                notesViewModel.searchNotes("", year, binding?.viewPager!!.currentItem)
            }
    }

    companion object {
        /**
         * Opens the screen for a year with request code 5550 and puts no date extra. SINGLE_TOP
         * reuses an instance already on top instead of stacking another.
         */
        fun start(activity: Activity, year: Int, isFromCalendarScreen: Boolean) {
            val intent = Intent(activity, MainNotesActivity::class.java)
            intent.putExtra("year", year)
            intent.putExtra("IS_FROM_INTERACTIVE_CALENDAR_SCREEN", isFromCalendarScreen)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivityForResult(intent, 5550)
        }
    }
}
