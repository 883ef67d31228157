/*
 * Turns the festivals-view flag into a pair of the flag and a festival list. Festivals are loaded
 * from the DataManager and converted to CalvoRioItem only when the flag is true.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import app.datamanager.DataManager
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.data.model.toCalvoRioItem
import logging.AppLogger.log

class UpcomingFestivalsStateMapper(
    private val dataManager: DataManager,
) {
    suspend operator fun invoke(
        state: Boolean
    ): Pair<Boolean, List<CalvoRioItem>> {
        log("abcde dataManager.getAccountSettingsFlow().showFestivalsView: $state")
        // When the view is off, no festival data is read, and an empty list goes out with the
        // flag.
        if (state != true) {
            return Pair(state, arrayListOf())
        }
        // Language code, locale and regions are read once here and shared by every festival
        // conversion.
        val languageCode = dataManager.getLanguageCode()
        val locale = dataManager.getLocale()
        val regions = dataManager.getRegions()
        val festivals = dataManager.getFestivals()
            .map { it.toCalvoRioItem(
                context = dataManager.getContext(),
                languageCode = languageCode,
                locale = locale,
                regions = regions
            ) }
        return Pair(state, festivals)
    }
}
