/*
 * A no-argument click handler that always passes vq0.r(account) to onTextClick, like
 * ConditionalClickAction without its enabled check.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import calendarview.CalendarDayDataModel
import com.google.android.gms.internal.ads.vq0

class CopyTextAction(
    private val onTextClick: (String) -> Unit,
    private val account: CalendarDayDataModel,
) : () -> Unit {
    override operator fun invoke() {
        onTextClick(vq0.r(account))
    }
}
