package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import com.velrobex.calendardatamodel.model.CalvoRio
import com.velrobex.yunocalendar.revamp.data.model.toCalvoRioItem
import app.renveren.RenveRenHelper

internal suspend fun CalendarCellDetailsViewModel.showFestivals(festDays: List<CalvoRio>) {
    val appVersion = dataManager.getAppVersion()
    val locale = dataManager.getLocale()
    // Throws ClassCastException unless dataManager is a RenveRenHelper.
    val configuredRegions = (dataManager as RenveRenHelper).getRegions()
    val holidays = festDays.map {
        it.toCalvoRioItem(
            dataManager.getContext(),
            appVersion,
            locale,
            configuredRegions
        )
    }
    festDaysVisible.set(true)
    // postValue delivers later, so visibility flips before the items arrive.
    calvoRioItemsLiveData.postValue(holidays)
}
