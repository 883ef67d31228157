package app.birthday

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.thailandcalendar.R

import app.calendar.year.CalendarDateUtils
import app.cards.showActionDialog
import app.ui.home.UiText

@Composable
fun ShowBirthdayOptions(
	birthday: Birthday,
	onEditSelected: (Birthday) -> Unit,
	onDeleteSelected: (Birthday) -> Unit,
	onDismissRequest: () -> Unit
) {
	// The title is the birthday content followed by its date in parentheses, formatted with the
	// localized pattern.
	showActionDialog(
		title = UiText.DynamicText(buildString {
			append(birthday.content)
			append(CalendarDateUtils.parseDateKey(dateKey = birthday.dateKey)
				?.let {
					" (${CalendarDateUtils.formatDate(
						localDate = it,
						pattern = stringResource(id = R.string.date_format_pattern)
					)})"
				}
			)
		}),
		actions = listOf(UiText.ResourceText(R.string.common_edit), UiText.ResourceText(R.string.common_delete)),
		onActionSelected = { actionIndex ->
			onDismissRequest()
			when (actionIndex) {
				// These indexes must follow the order of the actions list (edit, then delete). Any
				// other index only dismisses.
				0 -> onEditSelected(birthday)
				1 -> onDeleteSelected(birthday)
			}
		},
		onDismissRequest = onDismissRequest
	)
}
