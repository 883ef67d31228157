/*
 * Hosts one calendar month, chosen by the year, month and tab position in its arguments, and draws
 * it through two Compose views in its layout. Content loads in one of two ways: at view creation
 * when directLoad is set, or when a matching LoadCalendarCell event arrives over EventBus. In both
 * cases hasInitiatedLoad keeps the first load from repeating. The view model gets the fragment as
 * its navigator, and the header and footer states it emits are collected in collectFlows. Header
 * and title clicks go to the listener fields, and navigation restarts InteractiveScreensActivity
 * on a nearby month or year.
 */
package app.calendarmonth.flow

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.databinding.CalendarMonthFragmentBinding
import com.otaliastudios.zoom.ZoomLayout
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.eventbus.LoadCalendarCell
import com.velrobex.yunocalendar.eventbus.OnZoomMenuClick
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.CalendarCellListener
import listeners.MonthClickListener
import listeners.ZodiacListener
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements CalendarMonthCallbacks; onActivityCreated hands this fragment to the view model as
 * its navigator.
 */
class CalendarMonthFragment : BaseViewModelFragment<CalendarMonthFragmentBinding, CalendarMonthViewModel>(), CalendarMonthCallbacks {

    /**
     * Copy of viewDataBinding taken in onCreateView; collectors and onViewCreated reach it through
     * safe calls, so they skip work while it is null.
     */
    private var binding: CalendarMonthFragmentBinding? = null

    companion object {
        /**
         * Stores the same argument keys that onCreateView reads back; isInMainHomeFragment is
         * always false on this path.
         */
        fun newInstance(year: Int, month: Int, tabPosition: Int, directLoad: Boolean): CalendarMonthFragment{
            val fragment = CalendarMonthFragment()
            val args = Bundle()
            args.putInt("year", year)
            args.putInt("month", month)
            args.putBoolean("directLoad", directLoad)
            args.putBoolean("isInMainHomeFragment", false)
            args.putInt("tabPosition", tabPosition)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by the host; each listener is null-checked where it is used, so clicks are dropped until
     * one is assigned.
     */
    var monthClickListener: MonthClickListener? = null
    var cellClickListener: CalendarCellListener? = null
    var zodiacClickListener: ZodiacListener? = null
    /**
     * Month is 1-based: when no year is given, onCreateView fills it from Calendar.MONTH plus one.
     */
    var year = 0
    var month = 0
    /**
     * Set once a load has been requested, so any later LoadCalendarCell without isForceReload is
     * ignored.
     */
    var hasInitiatedLoad = false
    var directLoad = false
    private var inMainHomeFragment = false
    private var zoomLayout: ZoomLayout? = null
    private var zoomEnabled = false
    /**
     * Matched against OnZoomMenuClick so only the fragment on the tapped tab zooms; -1 means no
     * tab was given.
     */
    var tabPosition = -1

    override fun getLayoutId(): Int {
        return R.layout.layout_month_calendar
    }

    @Subscribe
    fun onEvent(event: OnZoomMenuClick){
        if (zoomEnabled && event.tabPosition == tabPosition) {
            // Zoom in by a factor of 1.5 relative to the current zoom
            val layout = zoomLayout!!
            layout.zoomTo(layout.zoom * 1.5f, true)
        }
    }

    override fun onCalendarHeaderClick() {
        monthClickListener?.onClick()
    }

    override fun onCalendarDisplayed() {

    }

    /**
     * Returns the base class jobs plus two collectors. Each emission replaces the whole content of
     * one Compose view: navigationState fills the header and refreshFlow fills the footer.
     */
    override suspend fun collectFlows(scope: CoroutineScope): List<Job> {
        val flows = mutableListOf<Job>()
        flows.addAll(super.collectFlows(scope))

        flows.add(scope.launch {
            getViewModel().navigationState.collect {
                AppLogger.log("onDataResultCollected CalendarMonthUiState")
                binding?.composeHeader?.setContent {
                    CalendarMonthScaffold2(
                        this@CalendarMonthFragment,
                        it
                    )()
                }
            }
        })

        flows.add(scope.launch {
            getViewModel().refreshFlow.collect {
                AppLogger.log("calendarMonthDataFlow collect RegionToShow, DataResult<CalMonth>, AccountSettings")
                AppLogger.log("onCalendarMonthDataCollected")
                binding?.composeFooter?.setContent {
                    CalendarMonthScaffold(
                        this@CalendarMonthFragment,
                        it
                    )
                }
            }
        })
        return flows
    }

    /**
     * Each navigation method shows a loading toast, then starts InteractiveScreensActivity with
     * the target year and month, -1 and true; here the month passed is month + 1.
     */
    override fun goToNextMonth() {
        val toast = Toast.makeText(activity, R.string.loading, Toast.LENGTH_SHORT)
        toast.show()
        activity?.let { InteractiveScreensActivity.start(it,year, month + 1,-1, true) }
    }

    override fun goToPreviousMonth() {
        val toast = Toast.makeText(activity, R.string.loading, Toast.LENGTH_SHORT)
        toast.show()
        activity?.let { InteractiveScreensActivity.start(it,year,month - 1, -1,true) }
    }

    /**
     * Year steps land on an edge month: the previous year opens at month 12 and the next year at
     * month 1.
     */
    override fun goToPreviousYear() {
        val toast = Toast.makeText(activity, R.string.loading, Toast.LENGTH_SHORT)
        toast.show()
        activity?.let { InteractiveScreensActivity.start(it,year - 1,12,-1, true) }
    }

    override fun goToNextYear() {
        val toast = Toast.makeText(activity, R.string.loading, Toast.LENGTH_SHORT)
        toast.show()
        activity?.let { InteractiveScreensActivity.start(it,year + 1,1,-1, true) }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check makes a repeated onStart harmless, since EventBus rejects
        // registering the same subscriber twice; events reach this fragment only between onStart
        // and onStop.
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

    @Subscribe
    fun onEvent(event: LoadCalendarCell){
        // Loads only if the fragment is ready, the event names this year and month, and either the
        // reload is forced or no load has started; e.g. after a directLoad, an event with
        // isForceReload false is ignored.
        if (!isNotReady()) {
            if (event.year == year && event.month == month && (event.isForceReload || !hasInitiatedLoad)) {
                AppLogger.log("Received LoadCalendarCell " +
                        "hasInitiatedLoad: $hasInitiatedLoad" +
                        "    event: year: ${event.year} month: ${event.month} isForceReload: ${event.isForceReload}")
                hasInitiatedLoad = true
                viewModel.displayContent(activity as AppCompatActivity, year, month, inMainHomeFragment)
            }
        }
    }

    override fun onCalendarTitleClick() {
        monthClickListener?.onClick()
    }

    /**
     * The JvmName keeps the generated getter from clashing with the getViewModel override, which
     * has the same JVM signature.
     */
    @get:JvmName("getMonthViewModel")
    private val viewModel: CalendarMonthViewModel by viewModels()
    override fun getViewModel(): CalendarMonthViewModel {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding = viewDataBinding

        val arguments = this.arguments
        if (arguments != null) {
            // Missing keys fall back to year 0, month 1 and tab -1; year 0 then triggers the
            // current-date fallback below.
            year = arguments.getInt("year", 0)
            month = arguments.getInt("month", 1)

            directLoad = arguments.getBoolean("directLoad", false)
            inMainHomeFragment = arguments.getBoolean("isInMainHomeFragment", false)
            tabPosition = arguments.getInt("tabPosition", -1)
        }
        if (year == 0) {
            val calendar = Calendar.getInstance()
            year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 range used elsewhere;
            // e.g. a Calendar.MONTH of 0 becomes month 1.
            month = calendar.get(Calendar.MONTH) + 1
        }
        val progressBar = view!!.findViewById<View>(R.id.progress_bar) as ProgressBar
        val relativeLayoutBg = view.findViewById<View>(R.id.relative_layout_bg) as RelativeLayout
        val linearLayout = view.findViewById<LinearLayout>(R.id.linear_layout_content)
        // A direct load starts at once and sets hasInitiatedLoad, so the first matching
        // LoadCalendarCell does not load a second time.
        if (directLoad) {
            hasInitiatedLoad = true
            viewModel.displayContent(activity as AppCompatActivity, year, month, inMainHomeFragment)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(isNotReady()){
            return
        }
        // Skipped when not ready; otherwise the header shows ComposableHolder.adContent until a
        // later navigationState emission replaces it.
        binding?.composeHeader?.setContent(ComposableHolder.adContent)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes this fragment the view model's navigator, so the view model's navigation calls
        // reach the overrides here.
        viewModel.navigator = this
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes month labels so the text shown matches the new configuration without
        // recreating the fragment.
        viewModel.updateMonthLabels()
    }

    override fun scrollToSelectedMonth() {
        // Only a host that is an InteractiveScreensActivity is asked to show the page for this
        // year and month.
        if(activity != null && activity is InteractiveScreensActivity){
            (activity as InteractiveScreensActivity).viewModel.navigator?.showPage(year,month)
        }
        // Outside the main home screen, onCalendarDisplayed is posted on the root layout to run
        // 200 ms later.
        if(!inMainHomeFragment){
            binding!!.rootLayout.postDelayed({ onCalendarDisplayed() }, 200)
        }
    }

}
