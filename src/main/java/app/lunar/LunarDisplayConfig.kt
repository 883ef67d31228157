package app.lunar

import detailsmodel.DetailsItem
import java.util.Calendar
import java.util.Locale

/**
 * How an almanac day is shown: the app's language code, the table language of the almanac texts
 * ("zh", "zhtw"; English when isEnglish), the locales of dates, and who receives its clicks.
 */
class LunarDisplayConfig {
    var languageCode: String = ""
    var lunarLanguage: String = "zh"
    var locale: Locale = Locale.getDefault()
    var displayLocale: Locale = Locale.getDefault()
    var isEnglish: Boolean = false
    var listener: Listener? = null

    /** The suffix of the almanac text tables for this configuration. */
    val tableLanguage: String
        get() = if (isEnglish) "en" else lunarLanguage

    interface Listener {
        fun openMainScreen()
        fun showDetailsDialog(title: String, list: ArrayList<DetailsItem>?)
        fun openUrl(url: String)
        fun navigateToDate(calendar: Calendar)
        fun showMessage(msg: String)
        fun openSearch()
        fun showDetailsDialogWithDescription(title: String, description: String, list: ArrayList<DetailsItem>?)
        fun onQueryChanged(text: String)
        fun onClose()
        fun onReset()
    }
}
