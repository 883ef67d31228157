/*
 * Pairs a year with a region in one Tuple2 and changes neither value.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.model.Region
import tuple.Tuple2

class AllActionItemsCombiner {
    suspend operator fun invoke(
        year: Int,
        region: Region
    ): Tuple2<Int, Region> {
        return Tuple2(year, region)
    }
}
