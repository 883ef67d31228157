/*
 * A compound view that inflates view_monthly_chinese_zodiac into itself and exposes its image,
 * name, two labels and six year and six age text views as fields for the caller to fill. It sets
 * no content itself.
 */
package com.velrobex.yunocalendar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velrobex.thailandcalendar.R

/** One zodiac cell: the animal's picture and name, and its six latest years with their ages. */
class MonthlyChineseZodiacView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Each field is assigned once in init, and each numbered year field matches the age field with
     * the same number.
     */
    val llZodiac: LinearLayout
    val ivZodiac: ImageView
    val tvZodiacName: TextView
    val tvLabel1: TextView
    val tvLabel2: TextView
    val tvYear1: TextView
    val tvYear2: TextView
    val tvYear3: TextView
    val tvYear4: TextView
    val tvYear5: TextView
    val tvYear6: TextView
    val tvAge1: TextView
    val tvAge2: TextView
    val tvAge3: TextView
    val tvAge4: TextView
    val tvAge5: TextView
    val tvAge6: TextView

    init {
        // attachToRoot is true, so the inflated views become children of this LinearLayout; the
        // lookups below depend on that.
        LayoutInflater.from(context).inflate(R.layout.view_monthly_chinese_zodiac, this, true)
        // findViewById searches this view's own children, so ids from other screens' layouts are
        // never found here.
        llZodiac = findViewById(R.id.ll_zodiac)
        ivZodiac = findViewById(R.id.iv_zodiac)
        tvZodiacName = findViewById(R.id.tv_zodiac_name)
        tvLabel1 = findViewById(R.id.tv_label_1)
        tvLabel2 = findViewById(R.id.tv_label_2)
        tvYear1 = findViewById(R.id.tv_year_1)
        tvYear2 = findViewById(R.id.tv_year_2)
        tvYear3 = findViewById(R.id.tv_year_3)
        tvYear4 = findViewById(R.id.tv_year_4)
        tvYear5 = findViewById(R.id.tv_year_5)
        tvYear6 = findViewById(R.id.tv_year_6)
        tvAge1 = findViewById(R.id.tv_age_1)
        tvAge2 = findViewById(R.id.tv_age_2)
        tvAge3 = findViewById(R.id.tv_age_3)
        tvAge4 = findViewById(R.id.tv_age_4)
        tvAge5 = findViewById(R.id.tv_age_5)
        tvAge6 = findViewById(R.id.tv_age_6)
    }
}
