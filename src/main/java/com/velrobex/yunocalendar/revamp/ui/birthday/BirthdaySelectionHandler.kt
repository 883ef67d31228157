/*
 * Applies a chosen birthday in a fixed order. It writes the birthday's content and derived date
 * into the two states, then calls onNameSaved with the same pair and finally onBirthdaySelected.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import com.velrobex.calendardatamodel.model.birthday.Birthday
import androidx.compose.runtime.MutableState
import java.util.Calendar

class BirthdaySelectionHandler(
    private val onNameSaved: (String, Calendar) -> Unit,
    private val onBirthdaySelected: (Birthday) -> Unit,
    private val contentState: MutableState<String>,
    private val dateState: MutableState<Calendar>
) : (Birthday) -> Unit {
    override fun invoke(birthday: Birthday) {
        contentState.value = birthday.content
        // The !! throws NullPointerException if f0_2.w returns null. That happens after
        // contentState is written but before any callback runs.
        dateState.value = androidx.transition.f0_2.w(birthday)!!
        onNameSaved(birthday.content, androidx.transition.f0_2.w(birthday)!!)
        onBirthdaySelected(birthday)
    }
}
