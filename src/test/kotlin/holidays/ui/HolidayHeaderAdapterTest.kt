/*
 * Checks the sticky-header adapter for a holiday list over five fixed rows: which rows are
 * headers, which header each holiday belongs to, and how a header labels its month in English and
 * Chinese. It also checks that view holders made through data binding show a holiday and report a
 * tap on it.
 */
package holidays.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import databinding.ItemHolidayBinding
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HolidayHeaderAdapterTest {
    private val adapter = HolidayHeaderAdapter(
        arrayListOf(
            CalvoRioItem(2026, 4, 1),
            CalvoRioItem(2026, 4, 13, title = "Songkran"),
            CalvoRioItem(2026, 5, 1),
            CalvoRioItem(2026, 5, 1, title = "Labour Day"),
            CalvoRioItem(2026, 5, 4, title = "Coronation Day"),
        )
    )

    /** Rows with no title are month headers; each holiday is pinned under the header before it, labelled by month. */
    @Test fun monthHeaders() {
        // Type 1 is a header and 2 a holiday. The 1 May row with Labour Day is a holiday even
        // though it shares the date of the header above it, because only a missing title makes a
        // header.
        assertEquals(listOf(1, 2, 1, 2, 2), (0..4).map { adapter.getItemViewType(it) })
        // Coronation Day at 4 has the May header at 2 as the nearest header before it; Songkran at
        // 1 goes back to the April header at 0.
        assertEquals(2, adapter.getHeaderPosition(4))
        assertEquals(0, adapter.getHeaderPosition(1))

        val context = RuntimeEnvironment.getApplication()
        val header = LayoutInflater.from(context).inflate(adapter.headerLayoutRes, null)
        adapter.bindHeader(header, adapter.getHeaderPosition(4))
        assertEquals("May", header.findViewById<TextView>(R.id.text_view_month_name).text.toString())
        // With the language code set to zh, the April header at 0 reads 4月 instead of the English
        // month name.
        adapter.languageCode = "zh"
        adapter.bindHeader(header, 0)
        assertEquals("4月", header.findViewById<TextView>(R.id.text_view_month_name).text.toString())
    }

    /** Rows inflated through data binding show the view model: the month header, the holiday's texts, and a tap reports the holiday. */
    @Test fun rowsThroughDataBinding() {
        val clicked = ArrayList<String>()
        adapter.listener = object : HolidayItemViewModel.HolidayItemListener {
            override fun onAction() {}
            override fun onItemClick(position: Int, item: CalvoRioItem) { clicked.add("$position ${item.title}") }
            override fun onItemLongClick(position: Int, item: CalvoRioItem) {}
        }
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        val header = adapter.onCreateViewHolder(parent, 1)
        adapter.onBindViewHolder(header, 2)
        assertEquals("May", header.itemView.findViewById<TextView>(R.id.text_view_month_name).text.toString())

        val row = adapter.onCreateViewHolder(parent, 2)
        adapter.onBindViewHolder(row, 1)
        val binding = DataBindingUtil.getBinding<ItemHolidayBinding>(row.itemView)!!
        assertEquals("Songkran", binding.titleText.text.toString())
        // Songkran was given no subtitle, so the subtitle view is hidden.
        assertEquals(View.GONE, binding.subtitleText.visibility)
        binding.cardView.performClick()
        assertEquals(listOf("1 Songkran"), clicked)
    }
}
