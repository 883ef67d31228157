/*
 * Shows a list of CalvoRioItem entries in a RecyclerView using one data-bound festival cell
 * layout. Every FestivalViewHolder gets the adapter's single clickListener, which forwards each
 * event to the replaceable listener field, so listener can be set or swapped after holders already
 * exist.
 */
package app.festival

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RoundedItemBinding
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import holidays.ui.HolidayItemViewModel
import ui.base.ItemViewHolder

class FestivalAdapter(val days: ArrayList<CalvoRioItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = days.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder<CalvoRioItem>).bindItem(position, days[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val layoutId: Int = R.layout.item_calendar_cell_details_festival
        val viewBinding: RoundedItemBinding =
            DataBindingUtil.inflate(layoutInflater, layoutId, parent, false)
        return FestivalViewHolder(viewBinding, parent.context, clickListener)
    }

    /**
     * Every position shares one view type, and onCreateViewHolder never reads the value.
     */
    override fun getItemViewType(position: Int): Int = 1

    val clickListener = object: HolidayItemViewModel.HolidayItemListener {
        override fun onAction() {
            listener?.onAction()
        }

        override fun onItemClick(position: Int, item: CalvoRioItem) {
            listener?.onItemClick(position, item)
        }

        override fun onItemLongClick(position: Int, item: CalvoRioItem) {
            listener?.onItemLongClick(position, item)
        }
    }

    /**
     * While this is null, the safe calls in clickListener drop events.
     */
    var listener: HolidayItemViewModel.HolidayItemListener? = null

    companion object
}
