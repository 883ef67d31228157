/*
 * Hilt view model for the splash screen that starts SplashInitCoroutine with the data manager as
 * soon as it is constructed. It also offers a suspend routine that copies legacy CalendarNotes
 * into CalendarNotesRoom rows. That routine marks the migration done only when there was nothing
 * to copy or the insert succeeded.
 */
package com.velrobex.yunocalendar.revamp.ui.splash

import app.ui.base.BaseAdsViewModel2
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.velrobex.yunocalendar.data.localdata.LocalCalendarData
import com.velrobex.yunocalendar.model.CalendarNotes
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datamanager.DataManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import splash.SplashInitCoroutine
import splash.SplashNavigator
import rx.SchedulerProvider

@HiltViewModel
class SplashViewModel @Inject constructor(
    dataManager: DataManager, styleableIds: SchedulerProvider
) : BaseAdsViewModel2<SplashNavigator>(dataManager, styleableIds){
    val searchText: ObservableField<String> = ObservableField<String>("")
    init {
        // Launched from init, so it runs once per view model instance.
        viewModelScope.launch { SplashInitCoroutine(dataManager)() }
        ObservableField<String>("")
    }

    /**
     * Copies the old CalendarNotes records into CalendarNotesRoom.
     */
    suspend fun _migrateCalendarNotesToRoom() {
        // A null result marks the migration done and returns without inserting. An empty list
        // still goes through the insert.
        val oldNotes = CalendarNotes().all ?: run {
            LocalCalendarData.markNotesMigrated(dataManager.getLocalStore())
            return
        }

        // Each old note keeps its uuid as the Room id, and reminders start disabled.
        val roomNotes = oldNotes.map { oldNote ->
            CalendarNotesRoom().also {
                it.id = oldNote.uuid
                it.notes = oldNote.getNotes()
                it.reminderEnabled = false
            }
        }

        // markNotesMigrated is called only after the insert succeeds. On an exception it is
        // skipped and the error goes to handleError.
        try {
            dataManager.insertCalendarNotes(ArrayList(roomNotes))
            LocalCalendarData.markNotesMigrated(dataManager.getLocalStore())
        } catch (e: Exception) {
            handleError(e)
        }
    }

}
