/*
 * Summary state: either Idle, or Success carrying the permission flag and the display name.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarsettings

sealed class SummaryResult {

    object Idle : SummaryResult()

    data class Success(val data: Pair<Boolean, String>) : SummaryResult()
}
