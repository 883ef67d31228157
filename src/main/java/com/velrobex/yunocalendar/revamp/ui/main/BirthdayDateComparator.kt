/*
 * Orders birthday entries so those with fewer days to go come first.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import app.birthday.BirthdayListItem
import java.util.Comparator

class BirthdayDateComparator : Comparator<BirthdayListItem> {
    override fun compare(o1: BirthdayListItem, o2: BirthdayListItem): Int {
        return compareValues(o1.daysToGo, o2.daysToGo)
    }
}
