package com.velrobex.yunocalendar.datecalculator.customclasses

/** One line of a result card: a label and its value. */
data class DataRow(val label: String, val value: String)
