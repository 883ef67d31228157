/*
 * Notes dialog state; the date defaults to today at each construction.
 */
package app.notes3

import java.time.LocalDate

data class AddEditNotesDialogUiData(
    val isAddEditNotesDialogVisible: Boolean = false,
    val selectedLocalDate: LocalDate = LocalDate.now(),
    val notes: String = ""
)
