/*
 * Pairs the fixed showView with the eight soonest birthdays and drops the incoming flag. If there
 * are fewer than eight birthdays, all are kept.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import app.birthday.BirthdayListItem

class UpcomingBirthdayStateContinuation(
    @JvmField val showView: Boolean?
) {
    suspend operator fun invoke(state: Pair<Boolean?, List<BirthdayListItem>>): Pair<Boolean?, List<BirthdayListItem>> {
        return Pair(showView, state.second.sortedWith(BirthdayDateComparator()).take(8))
    }
}
