/*
 * Saves a birthday through the app's DataManager, reads it back for that day in a later year, and
 * binds it to the birthday row layout through BirthdayItemState. The test checks the name, the
 * birth year with the age reached on that day, and the tap. A tap on the card must pass the row's
 * position and birthday to the click listener.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.birthday.ui.BirthdayItemState
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BirthdayItemBindingTest {

    @Test
    fun birthdayOnItsDayShowsTheNameAndTheAgeAndOpensOnTap() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val dataManager: DataManagerImpl = (app.generatedComponent() as AppComponent).dataManagerProvider.get()
        // clear() drops every time field first, so the calendar stands at midnight of that day.
        val christmas2026 = Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, 25) }
        runBlocking { dataManager.addBirthday(Calendar.getInstance().apply { clear(); set(1990, Calendar.DECEMBER, 25) }, "Somchai") }
        // single() also checks that exactly one birthday is found on that day.
        val birthday = runBlocking { dataManager.getBirthdays(christmas2026) }.single()

        val opened = ArrayList<Pair<Int, Birthday>>()
        // The 3 given here is the position the tap must report back unchanged.
        val row = BirthdayItemState(app, birthday, christmas2026, 3, object : BirthdayItemState.BirthdayClickListener {
            override fun onBirthdayClicked(position: Int, birthday: Birthday) { opened.add(position to birthday) }
            override fun onAction() {}
        })
        val view = LayoutInflater.from(app).inflate(R.layout.item_calendar_cell_details_birthday, null)
        val binding = BirthdayItemBinding(null, view)
        binding.setBirthday(row)
        // Applies the bound state at once, so the texts and the click handler are in place before
        // the checks.
        binding.executePendingBindings()

        assertEquals("Somchai", binding.nameText.text.toString())
        // The age is worked out on the birthday itself: 2026 minus 1990 gives 36.
        assertEquals("Born in 1990 (36 years)", binding.dateText.text.toString())
        binding.cardView.performClick()
        assertEquals(listOf(3 to birthday), opened)
    }
}
