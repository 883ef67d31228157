/*
 * Stand-in for the maker's 2048 game module (com.velrobex.a2048), which can't be had. A plain
 * screen that the home and settings menus can open; it shows the game's name and nothing else.
 */
package com.velrobex.a2048.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class Play2048Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "2048" })
    }
}
