/*
 * Holds the state for one notes page, exposed to data binding through observable fields. Calling
 * setDateKey stores the key and flips isSelectedFlow to true, which feeds uiState through
 * notesFlatMapLatest. noteState follows the data manager's last update time from 0, collected
 * eagerly in viewModelScope.
 */
package com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import rx.SchedulerProvider
import app.datamanager.DataManager
import app.notes2.notesFlatMapLatest
import app.notes2.NotesView
import app.ui.base.BaseAdsViewModel2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import java.util.Calendar

class NotesViewModel constructor(dataManager: DataManager, styleableIds: SchedulerProvider)
    : BaseAdsViewModel2<NotesView>(dataManager, styleableIds) {

    val noteState = dataManager.observeLastUpdate().stateIn(viewModelScope, SharingStarted.Eagerly, 0L)

    var isDateSet = false

    /**
     * Booleans
     */
    val isEmptyState = ObservableBoolean(false)
    @JvmField val isSaving = ObservableBoolean(false)

    /**
     * String
     */
    @JvmField val dateKeyField = ObservableField<String?>("")
    @JvmField val noteField = ObservableField<String?>("")

    var selectedDate: Calendar = Calendar.getInstance()
    var dateKey: String = ""
    var selectedYear: Int = 0

    // Becomes true once a date key has been set
    val isSelectedFlow = MutableStateFlow(false)

    /**
     * transformLatest cancels the running block when a new value arrives, but a StateFlow skips
     * equal values, so only the first setDateKey call starts it.
     */
    val uiState = isSelectedFlow.asStateFlow().transformLatest { hasNotes -> this@NotesViewModel.notesFlatMapLatest(this, hasNotes, this@NotesViewModel, dataManager) }

    var isFirstLoad = true

    init {
        setLoading(false)
        setRefreshable(true)
    }

    /**
     * The JvmName is needed because the setter of the dateKey property already has the JVM
     * signature setDateKey(String).
     */
    @JvmName("selectDateKey")
    fun setDateKey(dateKey: String) {
        this.dateKey = dateKey
        isSelectedFlow.update { true }

        isEmptyState.set(false)
    }

    fun hideEmptyState() {
        isSaving.set(false)
    }
}
