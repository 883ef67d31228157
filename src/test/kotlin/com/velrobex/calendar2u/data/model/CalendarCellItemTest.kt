package com.velrobex.calendar2u.data.model

import com.google.gson.Gson
import com.velrobex.calendardatamodel.model.CalCell
import org.junit.Assert.assertEquals
import org.junit.Test

class CalendarCellItemTest {

    /** The cell's 1-based month and the day are zero-padded into the app's yyyyMMdd key. */
    @Test
    fun toDateKey2IsYearMonthDay() {
        val cell = Gson().fromJson("""{"year":2026,"month":3,"day":5}""", CalCell::class.java)

        assertEquals("20260305", CalendarCellItem(cell).toDateKey2())
    }
}
