/*
 * Bundles the current year with the list of years into a Tuple2, leaving both values unchanged.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import tuple.Tuple2

class YearActionPageTabRowCombiner{
    suspend operator fun <T> invoke(
        currentYear: Int,
        years: List<T>
    ): Tuple2<Int, List<T>> {
        return Tuple2(
            currentYear,
            years
        )
    }
}
