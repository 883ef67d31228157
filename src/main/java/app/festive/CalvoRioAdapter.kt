package app.festive

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.base.ItemViewHolder
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem

/**
 * Adapter whose layout per row is picked by findCalvoRioViewHolderType; every view type except 0
 * builds a footer holder.
 */
class CalvoRioAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data: List<CalvoRioItem>? = null

    override fun getItemCount(): Int = data?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val card = data!![position]
        // The value returned here is the viewType later handed to onCreateViewHolder.
        return findCalvoRioViewHolderType(card)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder<CalvoRioItem>).bindItem(position, data!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // Base items need a listener, and none is ever supplied
            0 -> throw NullPointerException("listener")
            1 -> CalvoRioFooterViewHolder.create(parent)
            else -> CalvoRioFooterViewHolder.create(parent)
        }
    }

    companion object
}
