/*
 * Feeds a RecyclerView one flat list of CalvoRioItem entries, where an entry with an empty title
 * is a month header and any other entry is a holiday row. It also serves StickyHeaderDecoration so
 * the header of the visible month stays pinned. onCreateViewHolder picks a holiday holder or a
 * header binder by view type, and onBindViewHolder hands each holder its entry. Header binders
 * receive languageCode and showYearInHeader when they are created, so set both before the list is
 * laid out. bindHeader reads the current values on every call.
 */
package holidays.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.calendar.year.CalendarYears
import app.databinding.CalvoRioBinding
import app.databinding.SingleTextBinding
import app.decor.StickyHeaderDecoration
import com.google.android.gms.internal.ads.se0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import calvorio.CalvoRioItemBinder
import java.text.SimpleDateFormat
import java.util.Calendar
import ui.base.ItemViewHolder

class HolidayHeaderAdapter(val holidays: ArrayList<CalvoRioItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderDecoration.Adapter {

    /**
     * One bridge serves every holiday row and reads listener on each event, so listener can be set
     * or replaced after rows exist.
     */
    private val clickListener: HolidayListenerBridge =
        HolidayListenerBridge(this)

    var listener: HolidayItemViewModel.HolidayItemListener? = null
    var showYearInHeader: Boolean = false
    var languageCode: String = "en"

    override fun getItemCount(): Int {
        return holidays.size
    }

    // 1: month header row, 2: holiday row
    override fun getItemViewType(position: Int): Int
        = if (holidays[position].title.isEmpty()) 1 else 2

    /**
     * Walks back from itemPosition to the nearest header at or before it. Example: with a header
     * at 0 and holidays at 1 and 2, itemPosition 2 checks 2, then 1, then returns 0. If no header
     * is found down to position 0, it returns 0.
     */
    override fun getHeaderPosition(itemPosition: Int): Int {
        var position = itemPosition

        do {
            if (this.isHeader(position)) {
                return position
            }

            --position
        } while (position >= 0)

        return 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 2, an entry with a title, gets the holiday layout; only type 1 gets the header
        // layout and binder.
        if (viewType != 1) {
            val binding: CalvoRioBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_holiday, parent, false)
            return HolidayViewHolder(binding, clickListener)
        } else {
            val binding: SingleTextBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_holiday_header, parent, false)
            return CalvoRioItemBinder(binding, parent.context, languageCode, showYearInHeader)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Relies on every holder from onCreateViewHolder extending ItemViewHolder<CalvoRioItem>;
        // any other holder fails here with a ClassCastException.
        val itemViewHolder: ItemViewHolder<CalvoRioItem> = holder as ItemViewHolder<CalvoRioItem>
        itemViewHolder.bindItem(position, holidays[position])
    }

    override fun getHeaderLayoutRes(): Int
        = R.layout.item_holiday_header

    override fun isHeader(itemPosition: Int): Boolean = holidays[itemPosition].title.isEmpty()

    override fun bindHeader(header: View, headerPosition: Int) {
        // Language codes starting with "zh" get the month number followed by 月, so March prints as
        // 3月. Any other code gets the full month name.
        var format = if (languageCode.startsWith("zh")){
            if (showYearInHeader){
                SimpleDateFormat("M月", se0.m(languageCode))
            }else{
                SimpleDateFormat("M月", se0.m(languageCode))
            }
        }else{
            SimpleDateFormat("MMMM", se0.m(languageCode))
        }

        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, holidays[headerPosition].year)
        // Calendar months are zero-based, so an entry month of 3 becomes Calendar.MONTH 2, which
        // is March.
        calendar.set(Calendar.MONTH, holidays[headerPosition].month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, holidays[headerPosition].day)
        // With the year shown, the header text is the formatted year, a space, then the month
        // text.
        if (showYearInHeader){
            val year = CalendarYears.formatYear(header.context, holidays[headerPosition].year)
            val sb = StringBuilder()
            sb.append(year)
            sb.append(" ")
            sb.append(format.format(calendar.time))
            header.findViewById<TextView>(R.id.text_view_month_name).text = sb.toString()
        }else{
            header.findViewById<TextView>(R.id.text_view_month_name).text = format.format(calendar.time)
        }
    }

}
