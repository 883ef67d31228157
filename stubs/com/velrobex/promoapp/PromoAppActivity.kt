/*
 * Stand-in for the maker's "more apps" module (com.velrobex.promoapp), which can't be had. A plain
 * screen that the settings "More apps" row can open; it lists nothing.
 */
package com.velrobex.promoapp

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class PromoAppActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "More apps" })
    }
}
