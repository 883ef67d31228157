/*
 * Holds one display-ready holiday row: date parts, localized title and details, formatted date,
 * countdown text, background colour, image references and a passed flag.
 */
package com.velrobex.yunocalendar.revamp.data.model

import com.velrobex.thailandcalendar.R

data class CalvoRioItem(
    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0,
    val title: String = "",
    val description: String = "",
    val date: String = "",
    val countDown: String = "",
    val backgroundColorResId: Int = R.color.colorPrimary1,
    val imageResId: Int = R.drawable.image_placeholder,
    val imageUrl: String = "",
    val hasPassed: Boolean = false
)
