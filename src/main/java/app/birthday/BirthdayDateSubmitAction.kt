package app.birthday

import c1.i_2
import g0.p0_2
import java.util.Calendar
import o0.r1_2

class BirthdayDateSubmitAction(private val state: i_2, private val onDateSelected: (Calendar) -> Unit, private val calendar: Calendar, private val textState: r1_2<String>) : (p0_2) -> Unit {
    override fun invoke(scope: p0_2) {
        state.e(6)
        // A blank name drops the date; the step before runs either way.
        if (textState.value.isNotBlank()) {
            onDateSelected(calendar)
        }
    }
}
