/*
 * Activity with no screen of its own. It applies the user's locale when an access token is
 * present, forwards any non-empty "dateKey" extra to Main2Activity as "VIEW_CALENDAR_CELL", and
 * finishes itself in every case.
 */
package com.velrobex.yunocalendar.activity

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import app.di.AppComponent
import app.di.BaseApplication
import com.velrobex.yunolibrary.ui.base.BaseNonMvvmActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import app.datamanager.DataManager
import app.date.DateUtils

@AndroidEntryPoint
class ReminderIntermediateActivity : BaseNonMvvmActivity() {
    @Inject
    lateinit var dataManager: DataManager

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Resolved by hand from the application's component, so the field is set before
        // super.onCreate and the checks below.
        dataManager = ((application as BaseApplication).generatedComponent() as AppComponent).dataManagerImplProvider.get()
        super.onCreate(savedInstanceState)
        // The locale is only overridden when an access token exists; with an empty or null token
        // the activity keeps the device configuration.
        if (!TextUtils.isEmpty(dataManager.accessToken)) {
            val resources: Resources = this.baseContext.resources
            val displayMetrics: DisplayMetrics = resources.getDisplayMetrics()
            val configuration: Configuration = resources.getConfiguration()
            configuration.locale = dataManager.locale
            resources.updateConfiguration(configuration, displayMetrics)
        }

        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            // A missing extra becomes an empty string and is skipped like an empty one. The string
            // is expected as yyyyMMdd, matching the year-month-day cell codes built in
            // CalCellData.
            val dateStringForCalCellView = bundle.getString("dateKey") ?: ""
            if (!TextUtils.isEmpty(dateStringForCalCellView)) {
                val date = DateUtils.parseDate(dateStringForCalCellView, "yyyyMMdd")
                val calendar = Calendar.getInstance()
                calendar.time = date
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DATE)
                val intent = Intent(this, Main2Activity::class.java)
                intent.putExtra("VIEW_CALENDAR_CELL", dateStringForCalCellView)
                startActivity(intent)
            }
        }
        // Runs whether or not another activity was started, so this activity never stays on the
        // back stack.
        finish()
    }

    companion object {}
}
