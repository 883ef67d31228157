/*
 * Reads the show-notes flag from account settings, which reduces the settings to that one Boolean.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

class UpcomingNotesVisibilityMapper {

    suspend operator fun invoke(
        state: AccountSettings
    ): Boolean {
        return state.showNotesView
    }
}
