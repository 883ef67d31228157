/*
 * Shows one year of long weekends inside a Compose view, set up by the arguments that newInstance
 * stores. onCreate makes the fragment the view model's navigator, onCreateView reads the
 * arguments, and onViewCreated starts the view model. The view model answers through the
 * LongWeekendView methods, showing either the region prompt or the year's content. Zoom requests
 * arrive as EventBus events while the fragment is started, and act only on the matching tab once
 * content has been shown.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import com.github.chrisbanes.photoview.PhotoView
import com.otaliastudios.zoom.ZoomLayout
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendMonth
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.eventbus.OnZoomMenuClick
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendViewModel
import app.base.fragment.BaseHiltFragment
import databinding.FragmentLongWeekendBinding
import app.ui.theme.AppTheme
import app.theme.DialogHelper
import app.calendar.view.CalendarDayInfo
import listeners.CalendarCellListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar

class LongWeekendFragment : BaseHiltFragment<FragmentLongWeekendBinding, LongWeekendViewModel>(), LongWeekendView {

    @JvmField
    var binding11: FragmentLongWeekendBinding? = null

    val longWeekendViewModel: LongWeekendViewModel by viewModels()

    @JvmField
    var year: Int = 0

    @JvmField
    var isSpecialScreen: Boolean = false

    @JvmField
    var calendarCellListener: CalendarCellListener? = null

    @JvmField
    var tabPosition: Int = -1

    @JvmField
    var zoomPending: Boolean = false

    @JvmField
    var zoomLayout: ZoomLayout? = null

    var promptRegionLayout: RelativeLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Keeps the base class binding, which exists once super.onCreateView has run.
        binding11 = binding
        // With no arguments or no year key, this falls back to the current calendar year, so a
        // bare instance shows this year.
        year = arguments?.getInt("year", Calendar.getInstance().get(Calendar.YEAR))?:Calendar.getInstance().get(Calendar.YEAR)
        isSpecialScreen = arguments?.getBoolean("isSpecialScreenKey", false)?:false
        // -1 means no tab; onEvent compares it with the tab carried by each zoom event.
        tabPosition = arguments?.getInt("tabPosition",-1)?:-1
        if (view != null) {
            val linearLayout = view.findViewById<LinearLayout>(R.id.linear_layout_content)

            val photoView = view.findViewById<PhotoView>(R.id.photo_view)

            val flowLayout = view.findViewById<View>(R.id.flow_layout)

            // Kept in a field because showRegionPrompt and showLongWeekends toggle its visibility
            // and onEvent reads it.
            promptRegionLayout =
                view.findViewById<RelativeLayout>(R.id.relative_layout_prompt_region)
            val selectRegionButton = view.findViewById<Button>(R.id.button_select_region)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the flag and year passed here already come from the
        // arguments.
        longWeekendViewModel.startDisplaying(
            isSpecialScreen,
            year
        )
    }

    override fun showLongWeekends(longWeekendYear: LongWeekendYear, languageCode: String) {
        promptRegionLayout?.visibility = View.GONE
        // setContent replaces any earlier Compose content, so a second call, for example after a
        // new region is picked, redraws the whole year.
        binding11?.composeView?.setContent(content = {
            AppTheme(content = {
                LongWeekendContent(
                    longWeekendYear,
                    languageCode,
                    this@LongWeekendFragment
                )()
            })
        })
        // Zooming is allowed only 500 ms after the content is set; onEvent drops zoom events that
        // arrive before that.
        binding11!!.linearLayoutContent.postDelayed({
            zoomPending = true
        }, 500)
    }

    override fun onStart() {
        super.onStart()
        // Guarded so the fragment registers once; events are received only between onStart and
        // onStop.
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

    override fun getLayoutId(): Int {
        return R.layout.fragment_long_weekend
    }

    override fun showSelectRegionDialog() {
        DialogHelper.showRegionPicker(requireActivity(), object : DialogHelper.CancelCallback{
            override fun onRegionSelected(selectedRegion: Region?) {
                // The picked region's id reloads the holiday data; cancelling leaves the current
                // state as it is.
                longWeekendViewModel.setupHolidayData(selectedRegion!!.id)
            }

            override fun onCancel() {
            }
        })
    }

    override fun showRegionPrompt() {
        promptRegionLayout?.visibility = View.VISIBLE
    }

    val monthCallback: OnMonthUpdateCallback =
        object : OnMonthUpdateCallback {
            override fun onMonthUpdate(
                longWeekendMonth: LongWeekendMonth,
                shouldResetFromTop: Boolean
            ) {
            }
        }

    override fun showDetails(calendarCellItem: CalendarDayInfo) {
        // Null cells and cells with day 0 or below are ignored; other cells go to the listener
        // with 0 as the second argument.
        if (calendarCellItem.cell != null && calendarCellItem.cell.day > 0) {
            calendarCellListener?.onCellClick(calendarCellItem, 0)
        }
    }

    @Subscribe
    fun onEvent(event: OnZoomMenuClick) {
        // A missing prompt layout compares unequal to GONE, so no zoom happens until the views
        // exist and the prompt is hidden.
        if (promptRegionLayout?.visibility == View.GONE) {
            if (zoomPending && event.tabPosition == tabPosition) {
                val layout = zoomLayout
                if (layout != null) {
                    // Each accepted event multiplies the current zoom by 1.5 with animation, so
                    // 1.0 becomes 1.5 and then 2.25.
                    layout.zoomTo(layout.zoom * 1.5F, true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the view exists, so the calls that startDisplaying makes reach this fragment.
        longWeekendViewModel.navigator = this
    }

    override fun setupBinding() {

    }

    override fun setupObservers() {
    }

    override fun createViewModel(): LongWeekendViewModel {
        // Returns the instance held by the viewModels delegate, so the base class and this
        // fragment share one view model.
        return longWeekendViewModel
    }

    /** A year without long weekends for the region asks for another region. */
    override fun showEmptyState() {
        showRegionPrompt()
    }

    /** A tapped day is handed to the calendar cell listener; nothing stays open here. */
    override fun hideDetails() {
    }

    companion object {
        @JvmStatic
        fun newInstance(
            year: Int,
            position: Int,
            isSpecialScreen: Boolean
        ): LongWeekendFragment {
            val longWeekendFragment = LongWeekendFragment()
            val args = Bundle()
            // These keys must match the ones read in onCreateView; a wrong key falls back to the
            // defaults there without any error.
            args.putInt("year", year)
            args.putBoolean("isSpecialScreenKey", isSpecialScreen)
            args.putInt("tabPosition", position)
            longWeekendFragment.arguments = args
            return longWeekendFragment
        }
    }
}
