/*
 * Shows a date picker dialog for selectedDate. Picking a date writes it back into selectedDate
 * through CalendarPickAction, and saving calls onSave and then onDismiss through
 * SaveBirthdayAction.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import java.util.Calendar

class CalendarDialogContent(
    private val calendarPicker: (Calendar, (Calendar) -> Unit) -> Unit,
    private val selectedDate: MutableState<Calendar>,
    private val onDismiss: () -> Unit,
    private val onSave: (String, Calendar) -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        val onPickCalendar = remember(calendarPicker, selectedDate) { CalendarPickAction(calendarPicker, selectedDate) }
        val onSaveBirthday = remember(onSave, onDismiss) { SaveBirthdayAction(onSave, onDismiss) }
        // Reading the state's value during composition makes the dialog recompose with the newly
        // picked date.
        val calendar = selectedDate.value
        // Visibility is fixed to true, so the dialog shows whenever this content is composed.
        // Close, cancel and save all end in onDismiss.
        DatePickerDialog(
            showDialog = true,
            calendar = calendar,
            onPickCalendar = onPickCalendar,
            onClose = onDismiss,
            onCancel = onDismiss,
            onSave = onSaveBirthday
        )
    }
}
