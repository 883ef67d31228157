/*
 * Holds one birthday for a list row, with its month, day, first/last flags and daysToGo.
 */
package app.birthday

import com.velrobex.calendardatamodel.model.birthday.Birthday

data class BirthdayListItem(
	val month: Int,
	val dayOfMonth: Int,
	val birthday: Birthday,
	val isFirst: Boolean,
	val isLast: Boolean,
	val daysToGo: Long
)
