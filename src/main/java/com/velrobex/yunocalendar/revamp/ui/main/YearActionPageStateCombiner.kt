/*
 * Bundles the loading flag, the current year and all per-year data into a Tuple3 without changing
 * them.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import tuple.Tuple3

class YearActionPageStateCombiner{
    suspend operator fun <T> invoke(
        loadingScreen: Boolean,
        currentYear: Int,
        allData: List<T>
    ): Tuple3<Boolean, Int, List<T>> {
        return Tuple3(
            loadingScreen,
            currentYear,
            allData
        )
    }
}
