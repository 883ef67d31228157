/*
 * b() fills a z9.d_2 builder with the activity, its fragmentManager, true, true and "dir", runs
 * it, and then stores m_2(5, activity) in z9.d_2.e. a() does nothing.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import android.app.FragmentManager
import app.callbacks.m_2

class DirectoryPickerCallback constructor(
    private val activity: SettingsActivity
) : xk.a_2.b_2 {
    override fun a() { }

    override fun b() {
        val builder = z9.d_2.a_2()
        builder.b = activity
        val fragmentManager: FragmentManager = activity.fragmentManager
        builder.a.a = fragmentManager
        builder.c = true
        builder.d = true
        builder.e = "dir"
        builder.a().a()
        z9.d_2.e = m_2(5, activity)
    }
}
