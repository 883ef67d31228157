/*
 * A no-argument click handler that passes vq0.r(account) to onCopy when enabled and otherwise runs
 * onDefaultClick; the choice is fixed at construction.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import calendarview.CalendarDayDataModel
import com.google.android.gms.internal.ads.vq0

class ConditionalClickAction(
    private val enabled: Boolean,
    private val onCopy: (String) -> Unit,
    private val account: CalendarDayDataModel,
    private val onDefaultClick: () -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        if (enabled) {
            onCopy(vq0.r(account))
        } else {
            onDefaultClick()
        }
    }
}
