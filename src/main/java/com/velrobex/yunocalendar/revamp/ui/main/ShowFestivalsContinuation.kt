/*
 * Reads showFestivalsView from the account settings, passing null through as is.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

class ShowFestivalsContinuation {
    suspend operator fun invoke(state: AccountSettings): Boolean? {
        return state.showFestivalsView
    }
}
