/*
 * Opens the discovery list activity with a category in its intent, as home opens it, and checks
 * the titles the list shows. The category is read from the data manager and sent as JSON under the
 * extra the activity reads. The test then pumps the main looper until the recycler view has items,
 * lays it out, and reads each row's title.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverylist

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.google.gson.Gson
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscoveryListActivityTest {

    @Test
    fun aCategoryOpenedFromHomeListsItsDiscoveries() {
        // Registers the App Startup provider, so the app's initializers run as they would on a
        // device.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val category = runBlocking {
            (app.generatedComponent() as AppComponent).dataManagerProvider.get().getCategories().first { it.id == 2 }
        }
        // As DiscoveryListActivity.start(activity, category) sends it.
        val intent = Intent(app, DiscoveryListActivity::class.java).putExtra("CATEGORY_KEY", Gson().toJson(category))
        val activity = Robolectric.buildActivity(DiscoveryListActivity::class.java, intent).setup().get()

        val end = System.currentTimeMillis() + 10_000
        var list: RecyclerView? = null
        // Stops at the first non-empty adapter or after ten seconds; list stays null until the
        // first pass finds the view.
        while (System.currentTimeMillis() < end && (list?.adapter?.itemCount ?: 0) == 0) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            list = activity.findViewById(R.id.recycler_view)
        }
        // Measuring and laying out by hand makes the recycler view create and bind its rows; 4000
        // px of height leaves room for both.
        list!!.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val titles = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.text_view_title)?.text?.toString() }
        // The titles are sorted first, so the check ignores the order the list uses.
        assertEquals(listOf("Candle Festival in Ubon Ratchathani", "Visakha Bucha at Phutthamonthon"), titles.sorted())
    }
}
