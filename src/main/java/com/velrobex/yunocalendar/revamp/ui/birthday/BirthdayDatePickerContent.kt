/*
 * Shows the birthday date dialog with the current values of nameState and calendarState. Two
 * handlers, one for calendar changes and one for saving, are kept in the composer between
 * invocations. Each is rebuilt only when its captured callbacks or state change. Both are then
 * passed with onDismiss to DatePickerDialog.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import app.birthday.DatePickerDialog
import o0.r1_2
import java.util.Calendar

class BirthdayDatePickerContent(
    private val onCalendarChange: (Calendar, (Calendar) -> Unit) -> Unit,
    private val calendarState: r1_2<Calendar>,
    parentFlags: Int,
    private val onDismiss: () -> Unit,
    private val onSave: (String, Calendar) -> Unit,
    private val flags: Int,
    private val nameState: r1_2<String>
) : (t.h_2, o0.i_2, Int) -> Unit {
    override fun invoke(scope: t.h_2, composer: o0.i_2, changed: Int) {
        val currentName = nameState.value
        val currentCalendar = calendarState.value

        // Reuse the cached handler unless one of its inputs changed.
        composer.v(511388516)
        // Kotlin's or does not short-circuit, so both J calls run on every pass even when the
        // first returns true.
        val calendarInputsChanged = composer.J(onCalendarChange) or composer.J(calendarState)
        var onCalendarChangeHandler = composer.w()
        // The sentinel o0.i_2.a_2.a marks that nothing is stored yet, so a pass that finds it
        // builds and stores a new handler.
        if (calendarInputsChanged || onCalendarChangeHandler === o0.i_2.a_2.a) {
            onCalendarChangeHandler = NameCalendarConfirmHandler(onCalendarChange, calendarState)
            composer.p(onCalendarChangeHandler)
        }
        composer.I()

        composer.v(511388516)
        val saveInputsChanged = composer.J(onSave) or composer.J(onDismiss)
        var onSaveHandler = composer.w()
        if (saveInputsChanged || onSaveHandler === o0.i_2.a_2.a) {
            onSaveHandler = CalendarPickerHandler(onSave, onDismiss)
            composer.p(onSaveHandler)
        }
        composer.I()

        // Example: flags 0x10 yields 0x2000 from the first mask and 0x10000 from the second, so
        // 0x12206 is passed. onDismiss fills two argument slots.
        @Suppress("UNCHECKED_CAST")
        DatePickerDialog(
            false,
            currentName,
            currentCalendar,
            onCalendarChangeHandler as (Calendar) -> Unit,
            onDismiss,
            onDismiss,
            onSaveHandler as (String, Calendar) -> Unit,
            composer,
            ((flags shl 9) and 0xE000) or 0x206 or ((flags shl 12) and 0x70000),
            0
        )
    }
}
