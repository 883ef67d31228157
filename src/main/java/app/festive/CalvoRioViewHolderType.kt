package app.festive

import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem

/** The view type of a festive-days row: 0 for a fest day, 1 for the footer row, which has no title. */
fun findCalvoRioViewHolderType(item: CalvoRioItem): Int = if (item.title.isEmpty()) 1 else 0
