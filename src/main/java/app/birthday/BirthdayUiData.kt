/*
 * Immutable screen state combining locale, search text and mode, raw birthdays, list rows, scroll
 * target, sign-in and last sync.
 */
package app.birthday

import com.velrobex.calendardatamodel.model.birthday.Birthday

import java.util.Locale

data class BirthdayUiData(
	val locale: Locale,
	val searchText: String,
	val inInSearchMode: Boolean,
	val birthdayList: List<Birthday>,
	val birthdayListItemList: List<BirthdayListItem>,
	val scrollToIndex: Int,
	val isUserSignedIn: Boolean,
	val lastSync: Long
)
