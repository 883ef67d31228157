package discoveryadapter

import androidx.recyclerview.widget.RecyclerView
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified

/** A list of discoveries that reports taps on a row, and the end of the list and pull-to-refresh. */
abstract class BaseDiscoveryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemCallback {
        fun onItemClick(position: Int, discoverySimplified: DiscoverySimplified)

        fun onLoadMore()

        fun onRefresh()
    }

    var listener: ItemCallback? = null
}
