/*
 * Marks a pop-up-to operation so the state of the popped destinations is saved for later
 * restoring.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.navigation.PopUpToBuilder

object PopUpToSaveStateConfig : Function1<PopUpToBuilder, Unit> {
    override operator fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.saveState = true
    }
}
