package com.velrobex.yunocalendar.revamp.ui.calendaraccount

import androidx.databinding.k_2
import androidx.lifecycle.w_2
import app.attrs.StyleableIds
import app.calendaraccount.AccountView
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel2
import com.velrobex.calendar2u.data.model.NcCalendarAccount

/**
 * Both constructor dependencies pass unchanged to BaseAdsViewModel2; this class adds only the
 * account fields.
 */
class CalendarAccountViewModel(
    appDataManager: DataManager,
    styleableIds: StyleableIds
) : BaseAdsViewModel2<AccountView>(appDataManager, styleableIds) {

    val loadingState = k_2<Any>()
    val calendarAccounts = w_2<List<NcCalendarAccount>>()

    /**
     * Loading starts off while progress display starts on.
     */
    init {
        setLoading(false)
        setShowProgress(true)
    }
}
