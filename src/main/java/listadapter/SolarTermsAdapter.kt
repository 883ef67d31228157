/*
 * Shows a year's solar terms in one list. A row whose key is null or empty is a month header, and
 * every other row is a term card. The adapter also tells the sticky-header decoration which header
 * lies above the top row. items is the backing list, and setItems replaces its contents in place.
 * View types 1 and 2 pick the layout, and binding then dispatches on the class of the inflated
 * binding.
 */
package listadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FiveTextBindingBase
import app.databinding.TitleBaseBinding
import app.decor.StickyHeaderDecoration
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm
import solarterms.SolarTermItem
import textitem.TextItemViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The solar terms of a year: rows without a key are month headers (item_solar_term_header), the
 * others are term cards (item_solar_term). The month header of the top row sticks.
 */
class SolarTermsAdapter(val items: ArrayList<SolarTerm>) : RecyclerView.Adapter<SolarTermsAdapter.Holder>(),
    StickyHeaderDecoration.Adapter {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    var appVersion: String = ""
    var locale: Locale = Locale.getDefault()
    var listener: SolarTermItem.ItemClickListener? = null

    /** Replaces the rows with those of another year. */
    fun setItems(list: List<SolarTerm>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * 1 means header and 2 means term; onCreateViewHolder relies on exactly these values.
     */
    override fun getItemViewType(position: Int): Int = if (isHeader(position)) 1 else 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == 1) R.layout.item_solar_term_header else R.layout.item_solar_term
        return Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val binding = holder.binding
        if (binding is TitleBaseBinding) {
            binding.setViewModel(TextItemViewModel(monthTitle(position)))
        } else if (binding is FiveTextBindingBase) {
            // The item captures the locale and listener at bind time, so changing either
            // afterwards only shows once rows are bound again.
            binding.setTerm(SolarTermItem(items[position], position, locale, listener))
        }
        binding.executePendingBindings()
    }

    override fun getHeaderLayoutRes(): Int = R.layout.item_solar_term_header

    /** The nearest header at or above the row; 0 when there is none. */
    override fun getHeaderPosition(adapterPosition: Int): Int {
        // Walks upward from the row. For example, with rows [header, term, term], position 2
        // returns 0. When no header is found it falls back to 0, even if row 0 is a term.
        var position = adapterPosition
        while (position >= 0) {
            if (isHeader(position)) return position
            position--
        }
        return 0
    }

    override fun bindHeader(header: View, headerPosition: Int) {
        header.findViewById<TextView>(R.id.text_view_title).text = monthTitle(headerPosition)
    }

    /**
     * A null key also counts as a header. A position outside items throws.
     */
    override fun isHeader(adapterPosition: Int): Boolean = items[adapterPosition].key.isNullOrEmpty()

    /**
     * Full month name and year in the adapter's locale, for example "March 2024" in English. Both
     * bound headers and the sticky header use it.
     */
    private fun monthTitle(position: Int): String =
        SimpleDateFormat("MMMM yyyy", locale).format(items[position].calendar.time)
}
