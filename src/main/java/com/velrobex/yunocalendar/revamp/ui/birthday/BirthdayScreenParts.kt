/*
 * Compose pieces of the birthday screen: a top bar and a search bar that the caller swaps between,
 * the birthday list with its empty state and add button, one row per birthday, and the age text
 * each row shows. Apart from the list's scroll position, none of them keep state. Every toggle,
 * query, edit and delete goes back through the callbacks, so the caller owns the reminder flag,
 * the query and the focus requester. The list reads its data only from UiState.Success and draws
 * nothing for any other state.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.birthday.BirthdayListItem
import app.birthday.DialogComposables
import app.birthday.EmptyState
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.thailandcalendar.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.util.Locale

/** The birthday screen's top bar: back, title, search, jump to a date, and the birthday reminder switch. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BirthdayScreenTopBar(
    isReminderEnabled: Boolean,
    onBackPressed: () -> Unit,
    onEnableReminderSelected: (Boolean) -> Unit,
    onFilterPressed: () -> Unit,
    onSearchPressed: () -> Unit,
) {
    // The reminder button passes the negation of the flag it was given, so the icon only changes
    // once the caller stores the new value and recomposes with it.
    TopAppBar(
        title = DialogComposables.birthdaysTitle,
        navigationIcon = { IconButton(onClick = onBackPressed, content = DialogComposables.backButton) },
        actions = {
            IconButton(onClick = onSearchPressed) { Icon(Icons.Default.Search, stringResource(R.string.common_search_hint)) }
            IconButton(onClick = onFilterPressed) { Icon(Icons.Default.DateRange, null) }
            IconButton(onClick = { onEnableReminderSelected(!isReminderEnabled) }) {
                Icon(if (isReminderEnabled) Icons.Default.Notifications else Icons.Default.NotificationsOff, null)
            }
        }
    )
}

/** The search bar that replaces the top bar in search mode. */
@Composable
fun BirthdayScreenSearchBar(
    query: String,
    focusRequester: FocusRequester,
    onClearSearchQueryPressed: () -> Unit,
    onCancelSearchPressed: () -> Unit,
    onQueryChanged: (String) -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onCancelSearchPressed, content = DialogComposables.backButton)
        // The field takes the width left after the back button and, when shown, the clear button.
        // The focus requester attached here lets the caller move focus into the field.
        TextField(
            value = query,
            onValueChange = onQueryChanged,
            modifier = Modifier.weight(1f).focusRequester(focusRequester),
            placeholder = { Text(stringResource(R.string.birthday_name_hint)) },
            singleLine = true,
        )
        // The clear button only appears while there is text to clear.
        if (query.isNotEmpty()) {
            IconButton(onClick = onClearSearchQueryPressed, content = DialogComposables.closeButton)
        }
    }
}

/** The list of birthdays, scrolled to the next one to come; the empty state when there is none. */
@Composable
fun BirthdayListLayout(
    uiState: UiState,
    onBack: () -> Unit,
    onItemEdit: (Birthday) -> Unit,
    onItemDelete: (Birthday) -> Unit,
    onAdd: () -> Unit,
    onRefresh: () -> Unit,
) {
    // Any state other than Success returns before drawing anything, so the area stays blank while
    // loading or on error.
    val data = (uiState as? UiState.Success)?.data ?: return
    Box(modifier = Modifier.fillMaxSize()) {
        // The empty state is shown only when the list is empty and there is no search text. A
        // search that matches nothing still shows the empty list and the add button.
        if (data.birthdayListItemList.isEmpty() && data.searchText.isEmpty()) {
            EmptyState(modifier = Modifier.fillMaxSize().padding(32.dp), onAddBirthdayClick = onAdd)
        } else {
            val listState = rememberLazyListState()
            // Because it is keyed on scrollToIndex, the scroll runs on first composition and again
            // only when the index changes, not on every recomposition. scrollToItem jumps without
            // animation.
            LaunchedEffect(data.scrollToIndex) {
                listState.scrollToItem(data.scrollToIndex)
            }
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                items(data.birthdayListItemList) { item ->
                    BirthdayItem(item, data.locale, onItemEdit, onItemDelete)
                }
            }
            // The button comes after the list inside the Box, so it draws above the list, pinned
            // to the bottom end.
            FloatingActionButton(onClick = onAdd, modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp)) {
                Icon(Icons.Default.Add, stringResource(R.string.common_add))
            }
        }
    }
}

/** One row: the name, the date, the age and the year of birth; a tap edits, the bin deletes. */
@Composable
fun BirthdayItem(
    item: BirthdayListItem,
    locale: Locale,
    onEdit: (Birthday) -> Unit,
    onDelete: (Birthday) -> Unit,
) {
    val context = LocalContext.current
    val birthday = item.birthday
    // clickable comes before padding, so the whole row, padding included, takes the tap that opens
    // the edit.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onEdit(birthday) }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = birthday.content, style = MaterialTheme.typography.titleMedium)
            // A birthday whose toCalendar() gives null has no date line.
            birthday.toCalendar()?.let {
                // The pattern comes from a string resource and the locale from the UI state, so
                // the date follows both. A new formatter is made on each composition.
                Text(text = SimpleDateFormat(stringResource(R.string.date_format_pattern), locale).format(it.time))
            }
            Text(text = birthdayAgeText(context, birthday), style = MaterialTheme.typography.bodySmall)
            // The year of birth is the first four characters of dateKey, so dateKey must be at
            // least four characters long or substring throws.
            Text(
                text = context.getString(R.string.birthday_born_in, birthday.dateKey.substring(0, 4)),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        IconButton(onClick = { onDelete(birthday) }, content = DialogComposables.actionIcon)
    }
}

/** The age today in years, months and days, leaving out the parts that are 0 ("0 days" on the day of birth). */
fun birthdayAgeText(context: Context, birthday: Birthday): String {
    // Period.between gives years, months and days that all share one sign. With a birth date after
    // today, all three are zero or negative, so none of them is added below.
    val period = Period.between(birthday.toLocalDate(), LocalDate.now())
    val parts = ArrayList<String>()
    // Each part uses the singular string for exactly 1 and the plural otherwise. For example, a
    // period of 1 year, 0 months and 5 days gives the one-year text and the five-days text, joined
    // with ", ".
    if (period.years > 0) {
        parts.add(context.getString(if (period.years == 1) R.string.birthday_age_year else R.string.birthday_age_years, period.years))
    }
    if (period.months > 0) {
        parts.add(context.getString(if (period.months == 1) R.string.birthday_age_month else R.string.birthday_age_months, period.months))
    }
    if (period.days > 0) {
        parts.add(context.getString(if (period.days == 1) R.string.birthday_age_day else R.string.birthday_age_days, period.days))
    }
    // When no part is positive (on the day of birth, or with a birth date after today), the plural
    // days string is used with period.days, which is then zero or negative.
    if (parts.isEmpty()) {
        return context.getString(R.string.birthday_age_days, period.days)
    }
    return parts.joinToString(", ")
}
