/*
 * Builds YunoLunarDisplayViewModel from the application's data manager and binds it to the
 * inflated fragment layout through its generated binding class. The navigator is a dynamic proxy
 * for LunarDisplayView that records each showDetailsDialog call into dialogs and ignores all other
 * calls. showDay clears dayText, calls setDate, and pumps the main looper until dayText fills
 * again. An empty dayText therefore marks a day that has not finished loading.
 */
package com.velrobex.yunocalendar.revamp.ui.almanac.yunolunardisplay

import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import com.velrobex.thailandcalendar.R
import databinding.FragmentYunoLunarDisplayBinding
import androidx.test.core.app.ApplicationProvider
import app.almanac2.LunarDisplayView
import app.di.AppComponent
import com.velrobex.yunocalendar.MyApplication
import detailsmodel.DetailsItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class YunoLunarDisplayViewModelTest {
    /**
     * Each entry pairs a dialog title with its items, in call order; the assertions expect exactly
     * one call.
     */
    private val dialogs = ArrayList<Pair<String, List<DetailsItem>>>()

    private fun viewModel(): YunoLunarDisplayViewModel {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val vm = YunoLunarDisplayViewModel((app.generatedComponent() as AppComponent).dataManagerProvider.get(), a3.e_2())
        // The handler returns null for every method, so it fits only interface methods returning
        // nothing or an object; a primitive return type would throw when called.
        vm.navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LunarDisplayView::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "showDetailsDialog") dialogs.add(args[0] as String to args[1] as List<DetailsItem>)
            null
        } as LunarDisplayView
        vm.lunarDisplayConfig.isEnglish = true
        // English text is switched on and the config's listener is wired back to the model before
        // any date is set.
        vm.lunarDisplayConfig.listener = vm.lunarDisplayListener
        return vm
    }

    private fun showDay(vm: YunoLunarDisplayViewModel, day: Int) {
        // Cleared so the wait below can tell the new day's text from the one already shown.
        vm.dayText.set("")
        // clear() drops the time fields, so the calendar is midnight of that February 2026 day in
        // the default zone.
        vm.setDate(Calendar.getInstance().apply { clear(); set(2026, Calendar.FEBRUARY, day) }, false)
        val end = System.currentTimeMillis() + 10_000
        while (vm.dayText.get().isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** 17 Feb 2026 shows lunar 1/1 of Bing-Wu (horse), a Ren-Xu day; the next page is 1/2, Gui-Hai; tapping Yi opens its items. */
    @Test fun newYearsDayOf2026PagesAndOpensItems() {
        val vm = viewModel()
        val root = LayoutInflater.from(ApplicationProvider.getApplicationContext()).inflate(R.layout.fragment_yuno_lunar_display, null)
        val binding = FragmentYunoLunarDisplayBinding(null, root)
        binding.setViewModel(vm)
        showDay(vm, 17)
        // Pushes the model's current values into the views now, because the views are read right
        // after.
        binding.executePendingBindings()
        assertEquals("Lunar month 1, day 1", root.findViewById<TextView>(R.id.text_view_lunar_date).text.toString())
        assertEquals("Bing-Wu year (Horse)", root.findViewById<TextView>(R.id.text_view_year).text.toString())
        assertEquals("Ren-Xu", root.findViewById<TextView>(R.id.text_view_day).text.toString())

        // For the 18th only the model's fields are read, so no binding pass is needed.
        showDay(vm, 18)
        assertEquals("Lunar month 1, day 2", vm.lunarDateText.get())
        assertEquals("Gui-Hai", vm.dayText.get())

        root.findViewById<TextView>(R.id.text_view_yi).performClick()
        assertEquals("Suitable", dialogs.single().first)
        // The dialog must hold one item per yi entry of the loaded day.
        assertEquals(vm.yunoLunar!!.yi.size, dialogs.single().second.size)
        assertTrue(dialogs.single().second.all { it.title.isNotEmpty() })
    }
}
