/*
 * Stores the given account settings on the view model and returns them paired with the data
 * result. It logs the year and month this loader was built with.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import app.datamanager.DataResult
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import logging.AppLogger

class MonthlyCalendarLoader (
    private val year: Int,
    private val month: Int,
    private val model: Main2ViewModel,
){
    suspend operator fun invoke(
        accountSettings: AccountSettings,
        dataResult: DataResult<*>
    ): Pair<@kotlin.jvm.JvmSuppressWildcards AccountSettings, @kotlin.jvm.JvmSuppressWildcards DataResult<*>> {
        AppLogger.log("getAccountSettingsFlow getMonthlyArrangedCalCellWithWeekNumberLabel year: $year   month: $month")
        // This is a side effect: later reads of model.accountSettings see these settings.
        model.accountSettings = accountSettings
        return Pair(accountSettings, dataResult)
    }
}
