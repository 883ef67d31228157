/*
 * Loads the bundled zodiac data for one month through jobDataManager and picks the zodiac marked
 * as this year's. It then shows ChineseZodiacDialogFragment for that zodiac on a bare
 * FragmentActivity. The dialog's arguments carry the language code and the zodiac as JSON. After
 * the main looper idles, the test compares the dialog's single cell with the data: the name, six
 * year and age pairs, and the label.
 */
package app.zodiac.ui

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.velrobex.yunocalendar.job.jobDataManager
import com.velrobex.yunocalendar.widget.MonthlyChineseZodiacView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChineseZodiacDialogFragmentTest {

    @Test
    fun showsTheTappedZodiacOfMarch2026FromTheBundledData() {
        val month = runBlocking {
            jobDataManager(ApplicationProvider.getApplicationContext()).getChineseZodiacMonth(2026, 3)
        }
        assertEquals(12, month.chineseZodiacs.size)
        val zodiac = month.chineseZodiacs.single { it.isThisYearZodiac }
        assertEquals(6, zodiac.zodiacId) // 2026 is a year of the horse

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume().get()
        // The theme is applied before the dialog is shown, so the dialog's views are created under
        // an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // As InteractiveScreensActivity's zodiac listener shows it.
        val ft = activity.supportFragmentManager.beginTransaction()
        ft.addToBackStack(null)
        val dialog = ChineseZodiacDialogFragment()
        dialog.arguments = Bundle().apply {
            putString("languageCode", "en")
            putString("monthlyChineseZodiac", zodiac.toJson())
        }
        dialog.show(ft, "MonthlyCZodiacDlgFrgmt")
        // show only commits the transaction. Idling the main looper runs it, so the dialog and its
        // RecyclerView exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.dialog!!.isShowing)
        // There is only one cell, because the dialog lists the single zodiac passed in the bundle,
        // not all twelve of the month.
        assertEquals(1, dialog.recyclerView.childCount)
        val cell = dialog.recyclerView.getChildAt(0) as MonthlyChineseZodiacView
        assertEquals(zodiac.zodiacName, cell.tvZodiacName.text.toString())
        val shown = listOf(cell.tvYear1, cell.tvYear2, cell.tvYear3, cell.tvYear4, cell.tvYear5, cell.tvYear6)
            .zip(listOf(cell.tvAge1, cell.tvAge2, cell.tvAge3, cell.tvAge4, cell.tvAge5, cell.tvAge6))
            .map { (year, age) -> year.text.toString() to age.text.toString() }
        val expected = listOf(
            zodiac.year1 to zodiac.age1, zodiac.year2 to zodiac.age2, zodiac.year3 to zodiac.age3,
            zodiac.year4 to zodiac.age4, zodiac.year5 to zodiac.age5, zodiac.year6 to zodiac.age6,
        )
        assertEquals(expected, shown)
        // The first pair is expected to be the queried year with age "1".
        assertEquals("2026" to "1", shown[0])
        assertEquals("Age", cell.tvLabel1.text.toString().trim())
    }
}
