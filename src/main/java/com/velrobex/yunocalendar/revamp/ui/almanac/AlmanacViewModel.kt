/*
 * Holds the almanac's current date and turns it into display text for the activity that acts as
 * navigator. updateDate formats the date into dateLabel and the toolbar title. selectDate only
 * stores the date and asks the view to rebuild its pager around it. Both methods store the
 * caller's Calendar instance itself in selectedDate.
 */
package com.velrobex.yunocalendar.revamp.ui.almanac

import android.content.pm.PackageManager
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.almanac.listener.AlmanacView
import rx.SchedulerProvider
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel2
import com.velrobex.thailandcalendar.R
import java.text.DateFormat
import java.util.Calendar

class AlmanacViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseAdsViewModel2<AlmanacView>(dataManager, schedulerProvider)
{
    companion object

    /**
     * Created once, on the first updateDate, with the data manager's locale at that moment, and
     * reused after that.
     */
    private var dateFormat: DateFormat? = null
    val dateLabel: ObservableField<String> = ObservableField("")
    var titleText: ObservableField<String?> = ObservableField("")
    var versionText: ObservableField<String> = ObservableField("")
    var selectedDate: Calendar = Calendar.getInstance()

    fun updateDate(calendar: Calendar)
    {
        selectedDate = calendar
        val date = calendar.time
        if (dateFormat == null)
        {
            dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, dataManager.getLocale())
        }
        val dateString = dateFormat!!.format(date)
        dateLabel.set(dateString)
        navigator?.setActionBarTitle(dateString)
    }

    fun selectDate(calendar: Calendar)
    {
        selectedDate = calendar
        navigator?.setSelectedDate(calendar)
    }

    /**
     * Sets the toolbar title text and the version text, which is the installed versionName
     * prefixed with v. If the package lookup fails, versionText stays empty.
     */
    init
    {
        titleText.set(getStringRes(R.string.toolbar_app_name))
        try
        {
            val pInfo =
                applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            val version = pInfo.versionName
            this.versionText.set("v$version")
        }
        catch (e: PackageManager.NameNotFoundException)
        {
            e.printStackTrace()
        }
    }
}
