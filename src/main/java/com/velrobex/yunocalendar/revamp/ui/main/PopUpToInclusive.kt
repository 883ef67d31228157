/*
 * PopUpTo options that set inclusive, so the target destination itself is popped as well.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
