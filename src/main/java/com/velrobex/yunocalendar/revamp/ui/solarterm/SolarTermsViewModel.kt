/*
 * Loads a year's solar terms from the data manager in a coroutine and publishes them as observable
 * items for data binding. Each load replaces the whole list and inserts a header item at each
 * month change. On success and on failure alike it updates the loading, error, empty, items and
 * loaded flags.
 */
package com.velrobex.yunocalendar.revamp.ui.solarterm

import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import rx.SchedulerProvider
import app.ui.base.BaseAdsViewModel2
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm
import app.datamanager.DataManager
import java.util.Calendar
import kotlinx.coroutines.launch
import app.solarterm.SolarTermsView

class SolarTermsViewModel(
		dataManager: DataManager,
		schedulerProvider: SchedulerProvider
) : BaseAdsViewModel2<SolarTermsView>(dataManager, schedulerProvider) {

	var isEmpty = ObservableBoolean(false)
	var hasItems = ObservableBoolean(false)
	val items: ObservableArrayList<SolarTerm> = ObservableArrayList()
	val isLoaded = ObservableBoolean(false)

	init {
		setError(false)
		setLoading(true)
	}

	fun loadListItems(year: Int) {
		setLoading(true)
		viewModelScope.launch {
			try {
				val availableSolarTerms = dataManager.getSolarTerms(year)
				val solarTerm = buildItemsWithHeaders(availableSolarTerms)
				items.clear()
				items.addAll(solarTerm)
				setError(false)
				setLoading(false)
				isEmpty.set(solarTerm.isEmpty())
				hasItems.set(!solarTerm.isEmpty())
				// isLoaded is set on failure too, so the activity does not retry the load after a
				// rotation.
				isLoaded.set(true)
			} catch (e: Exception) {
				navigator?.handleError(e)
				setError(true)
				setLoading(false)
				isEmpty.set(true)
				hasItems.set(false)
				isLoaded.set(true)
			}
		}
	}

	/**
	 * Terms in March, March, April give header, term, term, header, term. Each month is compared
	 * only with the previous kept term, so March, April, March gives three headers.
	 */
	private fun buildItemsWithHeaders(listItem: List<SolarTerm>): ArrayList<SolarTerm> {
		var previousMonth = -1
		val temp = ArrayList<SolarTerm>()
		for (holiday in listItem) {
			// Terms with a null or empty key are dropped and do not start a new month.
			if (TextUtils.isEmpty(holiday.key)) {
				//Ignore item without key
				continue
			}
			val month = holiday.calendar.get(Calendar.MONTH)
			if (month != previousMonth) {
				// A header copies the term's dateText and leaves every other field blank.
				temp.add(SolarTerm(holiday.dateText, "", "", "", "", "", "", ""))
				previousMonth = month
			}
			temp.add(SolarTerm(holiday.dateText, holiday.englishTitle, holiday.japaneseTitle, holiday.key, holiday.koreanTitle, holiday.vietnameseTitle, holiday.simplifiedChineseTitle, holiday.traditionalChineseTitle))
		}
		return temp
	}
}
