/*
 * Bundles notes screen state in one value: lists of grouped notes and scroll positions, current
 * page, search query and grouped results, sign-in prompt flag, last sync time and
 * reminder-settings text and color.
 */
package app.notes3

import app.ui.home.UiText
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import java.util.ArrayList
import java.util.LinkedHashMap

data class NotesScreenUiData(
    val languageCode: String,
    val notesHashMapList: List<LinkedHashMap<String, ArrayList<CalendarNotes2>>>,
    val scrollToPositionList: List<Int>,
    val currentPage: Int,
    val searchResult: LinkedHashMap<String, ArrayList<CalendarNotes2>>,
    val searchQuery: String,
    val isInSearchMode: Boolean,
    val isSignInPromptVisible: Boolean,
    val lastSyncDateTime: Long,
    val reminderSettingsText: UiText,
    val reminderSettingsTextColorRes: Int
)
