/*
 * Shows the lunar almanac page for one date and acts as the navigator that its view model calls
 * back into. The date arrives as a "yyyy_MM_dd" string in the DATE argument that newInstance
 * writes. onCreateView parses that string, fills the view model's lunarDisplayConfig from the app
 * language and the default locale, and then passes the date to setDate. Dialog requests open
 * AlmanacDetailsDialogFragment on the child fragment manager. Screen and date navigation go to the
 * hosting AlmanacActivity, so the fragment must be attached to one.
 */
package app.almanac2

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.YunoLunarDisplayBaseBinding
import app.date.DateUtils
import detailsmodel.DetailsItem
import logging.AppLogger
import app.ui.handlers.DeferredViewAction
import com.otaliastudios.zoom.ZoomLayout
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.almanac.AlmanacActivity
import com.velrobex.yunocalendar.revamp.ui.almanac.details.AlmanacDetailsDialogFragment
import com.velrobex.yunocalendar.revamp.ui.almanac.yunolunardisplay.YunoLunarDisplayViewModel
import ui.base.BaseViewModel
import java.util.Calendar
import java.util.Locale

class LunarDisplayFragment :
    LunarDisplayBaseFragment<YunoLunarDisplayViewModel, YunoLunarDisplayBaseBinding>(),
    LunarDisplayView {

    override val layoutResId: Int
        get() = R.layout.fragment_yuno_lunar_display

    override val lunarViewModel: BaseViewModel<*, *>
        get() = yunoLunarDisplayViewModel
    /**
     * Scoped to this fragment by viewModels(), and it is the same instance that lunarViewModel
     * returns.
     */
    val yunoLunarDisplayViewModel: YunoLunarDisplayViewModel by viewModels()

    var calendar: Calendar? = null
    @JvmField
    var zoomLayout: ZoomLayout? = null
    @JvmField
    var ready = false
    /**
     * Counts every details dialog shown by either showDetailsDialog variant; nothing here resets
     * it.
     */
    var detailsCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering as navigator here, before any view exists, lets LunarDisplayListener route
        // its callbacks to this fragment.
        yunoLunarDisplayViewModel.navigator = this
    }

    override fun onViewReady() {}

    override fun showDetailsDialog(
        title: String,
        list: ArrayList<DetailsItem>?
    ) {

        detailsCount++
        AlmanacDetailsDialogFragment.showDialog(
            this.childFragmentManager,
            title,
            "",
            list
        )
    }

    override fun showDetailsDialogWithDescription(
        title: String,
        description: String,
        list: ArrayList<DetailsItem>?
    ) {
        detailsCount++
        AlmanacDetailsDialogFragment.showDialog(
            this.childFragmentManager,
            title,
            description,
            list
        )
    }

    override fun openMainScreen() {
        (activity as AlmanacActivity).selectPrevious()
    }

    override fun openSearch() {
        (activity as AlmanacActivity).selectNext()
    }

    override fun navigateToDate(calendar: Calendar, locale: Locale) {
        (activity as AlmanacActivity).showDatePicker(calendar, locale)
    }

    override fun refreshLayout() {
        val rootLayout = viewBinding?.rootLayout
        if (rootLayout != null) {
            // The action runs later on the UI thread, not inside this call, and no refresh is
            // queued while viewBinding is null.
            rootLayout.post(DeferredViewAction(1, this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        calendar = Calendar.getInstance()
        // A missing or empty DATE leaves calendar at the current date and time; the !! below
        // cannot fail because calendar was just assigned.
        val dateString = arguments?.getString("DATE", "") ?: ""
        if (!TextUtils.isEmpty(dateString)) {
            // Uses the same pattern that newInstance formats with, so the argument carries only
            // year, month and day.
            val date = DateUtils.parseDate(dateString, "yyyy_MM_dd")
            calendar!!.setTime(date)
        }

        // Configure the lunar display for the current language and locale
        val model = yunoLunarDisplayViewModel
        AppLogger.log("YunoLunarDisplayViewModel init")
        val languageCode = model.dataManager.getLanguageCode()
        val isTraditionalChinese = languageCode == "zh_tw"
        val config = model.lunarDisplayConfig
        val locale = Locale.getDefault()
        val isEnglish = languageCode == "en"
        val listener = model.lunarDisplayListener
        config.languageCode = languageCode
        // Only the exact code "zh_tw" switches the lunar language; every other code, including
        // other Chinese variants, gets "zh".
        config.lunarLanguage = "zh"
        if (isTraditionalChinese) {
            config.lunarLanguage = "zhtw"
        }
        config.locale = locale
        config.displayLocale = locale
        // A Chinese default locale displays in English instead: a default language of "zh" sets
        // displayLocale to Locale.ENGLISH, while locale keeps the Chinese one.
        if (locale.language.contains("zh")) {
            config.displayLocale = Locale.ENGLISH
        }
        config.isEnglish = isEnglish
        config.listener = listener

        // Called only after every config field is set, so setDate runs with the full configuration
        // in place.
        yunoLunarDisplayViewModel.setDate(calendar, true)
        return view
    }

    companion object {

        fun newInstance(calendar: Calendar): LunarDisplayFragment {
            // The time of day is dropped here, because onCreateView parses back only year, month
            // and day.
            val dateString = DateUtils.formatDate("yyyy_MM_dd", calendar.getTime())
            val lunarDisplayFragment = LunarDisplayFragment()
            val args = Bundle()
            args.putString("DATE", dateString)
            lunarDisplayFragment.setArguments(args)
            return lunarDisplayFragment
        }
    }
}
