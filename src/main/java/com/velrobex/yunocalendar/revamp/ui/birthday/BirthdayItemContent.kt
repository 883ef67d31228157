/*
 * Shows the options sheet for one birthday, or nothing when birthday is null. Two callbacks are
 * cached in the composer. The first is a selection handler that loads the birthday into nameState
 * and dateState, then calls onSave and onBirthdayEdit. The second forwards to onBirthdayDelete.
 * Each is rebuilt only when a J check on its inputs reports true or the stored value is the
 * sentinel.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import com.velrobex.calendardatamodel.model.birthday.Birthday
import components.ShowBirthdayOptions
import o0.r1_2
import java.util.Calendar

class BirthdayItemContent(
    private val birthday: Birthday?,
    private val nameState: r1_2<String>,
    private val dateState: r1_2<Calendar>,
    private val onSave: (String, Calendar) -> Unit,
    private val onBirthdayEdit: (Birthday) -> Unit,
    private val onBirthdayDelete: (Birthday) -> Unit,
    parentFlags: Int,
    private val onDismiss: () -> Unit,
    private val flags: Int
) : (t.h_2, o0.i_2, Int) -> Unit {
    override fun invoke(scope: t.h_2, composer: o0.i_2, changed: Int) {
        val currentBirthday = birthday

        if (currentBirthday != null) {
            // Reuse the cached handlers unless one of their inputs changed.
            val selectionInputs = arrayOf<Any?>(nameState, dateState, onSave, onBirthdayEdit)
            composer.v(-568225417)
            var selectionInputsChanged = false
            // The flag is accumulated with non-short-circuit or, so J runs on all four inputs on
            // every pass.
            for (input in selectionInputs) {
                selectionInputsChanged = selectionInputsChanged or composer.J(input)
            }
            var onBirthdaySelected = composer.w()
            if (selectionInputsChanged || onBirthdaySelected === o0.i_2.a_2.a) {
                onBirthdaySelected = BirthdaySelectionHandler(onSave, onBirthdayEdit, nameState, dateState)
                composer.p(onBirthdaySelected)
            }
            composer.I()

            composer.v(1157296644)
            val deleteChanged = composer.J(onBirthdayDelete)
            var onBirthdayOptionsClick = composer.w()
            if (deleteChanged || onBirthdayOptionsClick === o0.i_2.a_2.a) {
                // The options click goes straight to onBirthdayDelete.
                onBirthdayOptionsClick = BirthdayClickForwarder(onBirthdayDelete)
                composer.p(onBirthdayOptionsClick)
            }
            composer.I()

            // Example: flags 0x200 shifted left by 3 is 0x1000, which the 0x1C00 mask keeps,
            // giving 0x1008.
            @Suppress("UNCHECKED_CAST")
            ShowBirthdayOptions(
                currentBirthday,
                onBirthdaySelected as (Birthday) -> Unit,
                onBirthdayOptionsClick as (Birthday) -> Unit,
                onDismiss,
                composer,
                ((flags shl 3) and 0x1C00) or 8
            )
        }
    }
}
