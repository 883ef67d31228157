/*
 * Navigation options that set launchSingleTop, so navigating to the route already on top does not
 * stack a duplicate.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.navigation.NavOptionsBuilder

object NavigateLongWeekend2Options : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
