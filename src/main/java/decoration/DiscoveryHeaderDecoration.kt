package decoration

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.decor.StickyHeaderDecoration
import discoveryadapter.DiscoverySimplifiedItemAdapter

/** Keeps the month header of the top discovery pinned over the list. */
class DiscoveryHeaderDecoration(adapter: DiscoverySimplifiedItemAdapter) : RecyclerView.ItemDecoration() {

    private val sticky = StickyHeaderDecoration(adapter)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        sticky.onDrawOver(c, parent, state)
    }
}
