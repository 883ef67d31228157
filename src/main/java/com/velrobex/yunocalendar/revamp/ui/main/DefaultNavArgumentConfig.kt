/*
 * Sets a navigation argument builder so the argument is typed as a string and is allowed to be
 * null.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object DefaultNavArgumentConfig : Function1<NavArgumentBuilder, Unit> {
    override operator fun invoke(args: NavArgumentBuilder) {
        args.type = NavType.StringType
        args.nullable = true
    }
}
