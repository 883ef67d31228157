package com.google.android.gms.internal.ads

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.velrobex.calendardatamodel.model.CalYear
import com.velrobex.calendardatamodel.model.FestYear
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Dr0Test {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The bundled 2026 year: 10 December is Constitution Day, a public holiday; every day has its lunar date. */
    @Test fun december2026FromBundledYear() {
        val calYear = Gson().fromJson(dr0.b(dr0.f(context, "26")), CalYear::class.java)
        val december = calYear.calMonths[11]
        assertEquals(31, december.calCells.size)
        val tenth = december.calCells[9]
        assertEquals(10, tenth.day)
        val constitutionDay = tenth.festDays.single { it.isPublicHoliday }
        assertEquals("Constitution Day", constitutionDay.festLabels.single { it.localeName == "en" }.title)
        assertTrue(december.calCells.all { it.chineseLunarDate.intLunarDayOfMonth in 1..30 })
        // 9 December 2026 is the first day of the eleventh lunar month
        assertEquals("冬月初一", december.calCells[8].chineseLunarDate.displayText)
    }

    /** A downloaded file in filesDir/calendar_data/<yy>/ is read instead of the bundled asset. */
    @Test fun downloadedFileOverridesAsset() {
        val folder = File(context.filesDir, "calendar_data/26").apply { mkdirs() }
        File(folder, "26_fest").writeText("""{"year":2026,"festDays":[]}""")
        val festYear = Gson().fromJson(dr0.b(dr0.f(context, "26_fest")), FestYear::class.java)
        assertTrue(festYear.festDays.isEmpty())
        // 27 has no downloaded folder, so the bundled file is read
        val bundled = Gson().fromJson(dr0.b(dr0.f(context, "27_fest")), FestYear::class.java)
        assertTrue(bundled.festDays.isNotEmpty())
    }
}
