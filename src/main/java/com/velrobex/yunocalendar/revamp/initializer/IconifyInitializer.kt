/*
 * App Startup initializer that registers the Weather Icons, Material Community and Material font
 * modules with Iconify. IconDrawable needs these registered before it can draw their icons, such
 * as the logout icon in AccountActivity.
 */
package com.velrobex.yunocalendar.revamp.initializer

import android.content.Context
import androidx.startup.Initializer
import com.joanzapata.iconify.Iconify
import com.joanzapata.iconify.fonts.MaterialCommunityModule
import com.joanzapata.iconify.fonts.MaterialModule
import com.joanzapata.iconify.fonts.WeathericonsModule
import java.util.ArrayList

class IconifyInitializer : Initializer<Unit> {
    override fun create(context: Context)  {
        Iconify.with(WeathericonsModule())
            .with(MaterialCommunityModule())
            .with(MaterialModule())
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }
}
