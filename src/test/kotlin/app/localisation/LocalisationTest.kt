package app.localisation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalisationTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The stem table takes 0-based stems: 2 is Bing, Yang Fire. */
    @Test fun stemNames() {
        val gan = GanzhiLocalisation(0)
        assertEquals("Bing", gan.getName(context, 2, "en"))
        assertEquals("丙", gan.getName(context, 2, "zh"))
        assertEquals("Yang Fire", gan.getDescription(context, 3, "en"))
    }

    /** The solar-term table is 0-based from Minor Cold; names join with spaces, "-" for none. */
    @Test fun solarTermsAndJoin() {
        val terms = SolarTermLocalisation()
        assertEquals("立春", terms.getName(context, 2, "zh"))
        assertEquals("驚蟄", terms.getName(context, 4, "zhtw"))
        val zodiac = GongFangShouLocalisation(1)
        assertEquals("Rat Horse", zodiac.joinNames(context, "en", listOf(0, 6)))
        assertEquals("-", zodiac.joinNames(context, "en", emptyList()))
    }

    /** A table without descriptions answers "-". */
    @Test fun missingDescription() {
        assertEquals("-", GanzhiLocalisation(1).getDescription(context, 1, "en"))
    }
}
