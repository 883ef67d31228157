/*
 * Groups a list of birthdays under one month and day, with a daysToGo value.
 */
package app.birthday

import com.velrobex.calendardatamodel.model.birthday.Birthday

data class TempBirthdayListItem(
	val month: Int,
	val dayOfMonth: Int,
	val birthdayList: List<Birthday>,
	val daysToGo: Long
)
