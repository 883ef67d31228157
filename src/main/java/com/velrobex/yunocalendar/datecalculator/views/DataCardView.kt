/*
 * Inflates the view_data_card layout into this card, puts the title in its title text, and appends
 * the given row views to its rows container in list order.
 */
package com.velrobex.yunocalendar.datecalculator.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.velrobex.thailandcalendar.R

/** A card with a title and its rows, one under another. */
class DataCardView(context: Context, title: String, rows: List<DataRowLinearLayout>) : CardView(context) {
    init {
        // Passing true attaches the layout to this card, which lets the findViewById calls below
        // find its views.
        LayoutInflater.from(context).inflate(R.layout.view_data_card, this, true)
        findViewById<TextView>(R.id.text_view_card_title).text = title
        val rowsLayout = findViewById<LinearLayout>(R.id.linear_layout_rows)
        rows.forEach { rowsLayout.addView(it) }
    }
}
