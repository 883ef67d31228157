package com.velrobex.yunocalendar.revamp.ui.calendaraccount

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import app.calendaraccount.AccountView
import app.calendaraccount.SaveClickedCoroutine
import app.datamanager.DataManager
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseAdsViewModel2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import rx.SchedulerProvider
import com.velrobex.calendar2u.data.model.NcCalendarAccount

/**
 * Both constructor dependencies pass unchanged to BaseAdsViewModel2; this class adds only the
 * account fields.
 */
class CalendarAccountViewModel(
    appDataManager: DataManager,
    styleableIds: SchedulerProvider
) : BaseAdsViewModel2<AccountView>(appDataManager, styleableIds) {

    val loadingState = ObservableArrayList<Any>()
    val calendarAccounts = MutableLiveData<MutableList<NcCalendarAccount>>()

    /**
     * Loading starts off while progress display starts on.
     */
    init {
        setLoading(false)
        setShowProgress(true)
    }

    /** Reads the device calendars (with the user's hidden flags and colours) into calendarAccounts. */
    fun displayContent() {
        viewModelScope.launch {
            calendarAccounts.value = dataManager.getNCAccountListFlow().first().toMutableList()
            setShowProgress(false)
        }
    }

    /** Stores the accounts' shown flags and colours; the dialog closes once they are stored. */
    fun onSaveClick() {
        viewModelScope.launch { SaveClickedCoroutine(this@CalendarAccountViewModel).invokeSuspend() }
    }
}
