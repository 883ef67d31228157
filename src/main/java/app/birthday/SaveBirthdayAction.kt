package app.birthday

import java.util.Calendar
import o0.r1_2

class SaveBirthdayAction(private val onSave: (String, Calendar) -> Unit, private val calendar: Calendar, private val textState: r1_2<String>) : () -> Unit {
    /**
     * The text is read at call time, not when the action is built.
     */
    override fun invoke() = onSave(textState.value, calendar)
}
