/*
 * Takes the same steps as DirectoryPickerCallback, except that b() stores n(activity) in z9.d_2.e
 * after running the builder. The two differ only in the object left there.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import android.app.FragmentManager
import app.callbacks.n

class DirectoryPickerFallbackCallback(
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
        z9.d_2.e = n(activity)
    }
}
