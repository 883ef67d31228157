package app.localisation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /** Every table's asset is found under its key and names its first entry in all three languages. */
    @Test fun everyTableReads() {
        val tables = listOf(
            GanzhiLocalisation(0), GanzhiLocalisation(1), GanzhiBranchLocalisation(0), GanzhiBranchLocalisation(1),
            CompassStarsLocalisation(0), CompassStarsLocalisation(1), FiveElementsLocalisation(0),
            FiveElementsLocalisation(1), FiveElementsPhraseLocalisation(0), FiveElementsPhraseLocalisation(1),
            GodLocalisation(0), GodLocalisation(1), GongFangShouLocalisation(0), GongFangShouLocalisation(1),
            FetusGodLocalisation(0), FetusGodLocalisation(1), SolarTermLocalisation(), PengzuGanLocalisation(),
            PengzuZhiLocalisation(), JxDataLocalisation(), HoroscopeLocalisation(),
        )
        for (table in tables) {
            for (suffix in listOf("en", "zh", "zhtw")) {
                assertTrue(table.getAssetPath() + " " + suffix, !table.getName(context, 1, suffix).isNullOrEmpty())
            }
        }
    }
}
