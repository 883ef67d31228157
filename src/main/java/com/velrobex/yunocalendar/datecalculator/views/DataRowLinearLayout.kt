package com.velrobex.yunocalendar.datecalculator.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.datecalculator.customclasses.DataRow

/** Shows one DataRow: its label on the left, its value on the right. */
class DataRowLinearLayout(context: Context, val dataRow: DataRow) : LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_data_row, this, true)
        findViewById<TextView>(R.id.text_view_label).text = dataRow.label
        findViewById<TextView>(R.id.text_view_value).text = dataRow.value
    }
}
