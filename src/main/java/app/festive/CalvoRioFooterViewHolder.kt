/*
 * Builds and binds the footer row holder for CalvoRioItem lists. create inflates ListItemBinding
 * against the parent and wraps it with the parent's context. bindItem ignores both the item and
 * the position and sets only the binding's view model.
 */
package app.festive

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ListItemBinding
import ui.base.ItemViewHolder
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem

class CalvoRioFooterViewHolder(
    val binding: ListItemBinding,
    context: Context
): ItemViewHolder<CalvoRioItem>(binding.root) {
    companion object {
        fun create(parent: ViewGroup): CalvoRioFooterViewHolder {
            // attachToParent is false because RecyclerView adds the returned row to the list
            // itself.
            val binding = ListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CalvoRioFooterViewHolder(
                binding = binding,
                context = parent.context
            )
        }
    }
    override fun bindItem(position: Int, item: CalvoRioItem) {
        // Each call sets a new ActionHolder built with null, so what is bound never depends on the
        // item or the position.
        binding.viewModel = ActionHolder(null)
    }
}
