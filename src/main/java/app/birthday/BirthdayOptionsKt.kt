/*
 * Shows an action dialog titled with the birthday's content plus its formatted date in
 * parentheses, offering Edit and Delete. Any choice first dismisses the dialog, then index 0 calls
 * onEditSelected and index 1 calls onDeleteSelected.
 */
package app.birthday

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.thailandcalendar.R

import app.calendar.year.CalendarDateUtils
import app.cards.ActionDialog.showActionDialog
import app.ui.home.UiText

@Composable
fun ShowBirthdayOptions(
	birthday: Birthday,
	onEditSelected: (Birthday) -> Unit,
	onDeleteSelected: (Birthday) -> Unit,
	onDismissRequest: () -> Unit
) {
	showActionDialog(
		title = UiText.DynamicString(buildString {
			append(birthday.content)
			append(CalendarDateUtils.getCalendarFromDateKey(birthday.dateKey)
				?.let {
					" (${CalendarDateUtils.format(
						it,
						stringResource(id = R.string.date_format_pattern)
					)})"
				}
			)
		}),
		actionLabels = listOf(UiText.ResourceText(R.string.common_edit), UiText.ResourceText(R.string.common_delete)),
		onActionSelected = { actionIndex: Int ->
			onDismissRequest()
			when (actionIndex) {
				// Indices follow the actionLabels order, so reordering the labels means updating
				// these branches.
				0 -> onEditSelected(birthday)
				1 -> onDeleteSelected(birthday)
			}
		},
		onDismissRequest = onDismissRequest
	)
}
