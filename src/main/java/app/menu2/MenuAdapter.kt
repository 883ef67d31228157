package app.menu2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.menu.MenuItem

import com.velrobex.thailandcalendar.R

class MenuAdapter(
    context: Context,
    menuItems: ArrayList<MenuItem>,
) : RecyclerView.Adapter<MenuAdapter.MenuItemViewHolder>() {

    /**
     * Same list object as the one passed in, so later changes to it show through.
     */
    val items: List<MenuItem> = menuItems

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        return MenuItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.ayp_menu_item,
                parent,
                false
            )
        )
    }

    /**
     * Gives the row its item's title and click action; an item without an action leaves the row
     * with no click listener.
     */
    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.setOnClickListener(item.onClickListener?.let { onClick -> View.OnClickListener { onClick() } })
        holder.titleText.text = item.text
    }

    /**
     * [RecyclerView.ViewHolder] that represents a single menu item.
     */
    inner class MenuItemViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        val titleText : TextView = root.findViewById(R.id.text)
    }
}
