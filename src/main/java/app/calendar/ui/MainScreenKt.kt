/*
 * Draws a calendar main screen in Compose: a scrollable row of year tabs above a grid of square
 * action cards. CalendarScreen stacks TabRow and ContentState in one column, and each reads its
 * own state object. A tab click calls loadYear with that tab's year. ContentState turns a
 * LoadState into an error, empty or grid view. ActionGrid splits the items into rows by screen
 * orientation, ActionItem picks an icon from the item's type, and ActionCard with ActionIcon draws
 * each card. Card clicks go back up as item, year, month and position, and horizontal swipes on
 * the content go to onSwipe.
 */
package app.calendar.ui

import android.content.res.Configuration

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.MainScreenActionItem
import com.velrobex.yunocalendar.revamp.ui.main.LoadState
import com.velrobex.yunocalendar.revamp.ui.main.UiResult

import androidx.compose.ui.graphics.Color
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.MaterialTheme

import app.cards.horizontalSwipe
import app.cards.ButtonStyle
import app.components.EmptyContent
import app.components.ErrorContent
import app.ui.home.UiText
import app.theme.tabBackgroundColor
import app.theme.tabContentColor

import java.util.Calendar


/**
 * Holds no state of its own: all data and every callback come from the caller, and the screen only
 * forwards them to the tab row and the content.
 */
@Composable
fun CalendarScreen(
    tabRowUiState: UiResult,
    contentUiState: LoadState,
    onCalendarClick: (MainScreenActionItem, Int, Int, Int) -> Unit,
    loadYear: (Int, Boolean) -> Unit,
    onSwipe: (ButtonStyle) -> Unit,
    reload: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tabs and the content take separate state objects, so the tabs can still show while
        // the content is loading, empty or failed.
        TabRow(tabRowUiState, loadYear)
        ContentState(contentUiState, onCalendarClick, onSwipe, reload)
    }
}

@Composable
fun TabRow(
    tabRowUiState: UiResult, loadYear: (year: Int, forceRefresh: Boolean) -> Unit
) {
    // Idle and any unmatched state draw nothing, so the row takes no height and the content moves
    // up to the top of the column.
    when (tabRowUiState) {
        is UiResult.Error -> {
            Text(stringResource(id = R.string.error_occurred))
        }

        UiResult.Idle -> {

        }

        is UiResult.Success -> {
            val year = tabRowUiState.data
            // selectedIndex must be a valid index into pageList, because the indicator reads
            // tabPositions[year.selectedIndex] to place itself under the selected tab.
            ScrollableTabRow(selectedTabIndex = year.selectedIndex,
                backgroundColor = tabBackgroundColor(),
                contentColor = tabContentColor(),
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[year.selectedIndex]),
                        height = 4.dp,
                        color = colorResource(id = R.color.light_primary_color)
                    )
                }) {
                // Each tab is a pair of the label shown for it and the year to load.
                year.pageList.forEachIndexed { index, it ->
                    val selectedColor = tabContentColor()
                    // Unselected tabs use the same content color as the selected one, only at
                    // medium alpha, so the selected tab stands out by opacity alone.
                    val tabContainerColor =
                        tabContentColor().copy(alpha = ContentAlpha.medium)
                    // The click passes the pair's second value with forceRefresh set to true, so
                    // tapping the tab that is already selected also asks for that year again.
                    Tab(
                        selected = year.selectedIndex == index,
                        onClick = {
                            loadYear.invoke(it.second, true)
                        },
                        text = {
                            Text(text = it.first)
                        },
                        selectedContentColor = selectedColor,
                        unselectedContentColor = tabContainerColor
                    )
                }
            }
        }

        else -> {

        }
    }
}

@Composable
fun ContentState(
    contentUiState: LoadState,
    onClick: (MainScreenActionItem, Int, Int, Int) -> Unit,
    onSwipe: (ButtonStyle) -> Unit,
    reload: () -> Unit,
) {
    // Initial and Loading draw nothing here, so no progress indicator shows while data loads.
    when (contentUiState) {
        LoadState.Initial -> {}
        is LoadState.Error -> {
            // The swipe handler stays on the error view, so the user can still swipe to another
            // page from a failed load, or tap retry to call reload.
            ErrorContent(
                Modifier
                    .fillMaxWidth()
                    .horizontalSwipe(onSwipe),
                contentUiState.message,
                UiText.ResourceText(R.string.retry),
                reload
            )
        }

        LoadState.Loading -> {
        }

        // The empty view fills the whole area so a swipe anywhere below the tabs still reaches
        // onSwipe.
        LoadState.Empty -> {
            EmptyContent(
                Modifier
                    .fillMaxSize()
                    .horizontalSwipe(onSwipe)
            )
        }

        is LoadState.Success -> {
            // ActionGrid reports only the item and its position. This wrapper adds the loaded year
            // and reads the month back from the same list, so a click at position 4 sends
            // items[4].month along with 4.
            ActionGrid(
                mainScreenActionItemList = contentUiState.data.items,
                onClick = { item, position ->
                    onClick(
                        item,
                        contentUiState.data.year,
                        contentUiState.data.items[position].month,
                        position
                    )
                },
                onSwipe = onSwipe
            )
        }

        else -> {

        }
    }
}

@Composable
fun ActionGrid(
    mainScreenActionItemList: List<MainScreenActionItem>,
    onClick: (item: MainScreenActionItem, position: Int) -> Unit,
    onSwipe: (ButtonStyle) -> Unit,
) {
    // Reading LocalConfiguration makes the grid recompose with a new column count when the device
    // rotates.
    val configuration = LocalConfiguration.current
    // Landscape shows six items per row, portrait three
    val columns = when (configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> 6
        else -> 3
    }
    // This is a plain scrolling Column, not a lazy list, so every row is composed at once.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .horizontalSwipe(onSwipe),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // A Row starts only at indices that begin a row. With 3 columns and 8 items, rows start at
        // 0, 3 and 6, and the other indices emit nothing.
        mainScreenActionItemList.forEachIndexed { index, actionItem ->
            if (index % columns == 0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each row always has exactly `columns` cells. With 8 items and 3 columns, the
                    // last row holds items 6 and 7 and then a Spacer for index 8, so that row's
                    // cells keep the same width as full rows.
                    for (i in index until (index + columns)) {
                        if (i < mainScreenActionItemList.size) {
                            // i is the item's position in the whole list, not within the row, and
                            // it goes back out through onClick.
                            ActionItem(
                                modifier = Modifier.weight(1f, fill = true),
                                mainScreenActionItem = mainScreenActionItemList[i],
                                index = i,
                                onClick = onClick
                            )
                        } else {
                            Spacer(
                                modifier = Modifier.weight(1f, fill = true)
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ActionItem(
    modifier: Modifier,
    mainScreenActionItem: MainScreenActionItem,
    index: Int,
    onClick: (item: MainScreenActionItem, position: Int) -> Unit,
) {
    // Types 0 and 5 share the empty-cell icon, and types 2 and 3 share the long-weekend icon. Any
    // other type draws nothing, so its row has one weighted cell fewer and the other cells grow
    // wider.
    when (mainScreenActionItem.type) {
        0 -> {
            ActionCard(
                modifier = modifier,
                iconRes = R.drawable.empty_cell_app_icon,
                displayText = mainScreenActionItem.displayText,
                onClick = {
                    onClick.invoke(mainScreenActionItem, index)
                }
            )
        }

        1 -> {
            // The current date is read from the default time zone on every composition of a type-1
            // item.
            val calendar = Calendar.getInstance()
            // Calendar.MONTH counts from zero, so the item's month must also count from zero for
            // the highlight to match. For example, in March the item needs month 2.
            val currentYearMonth = mainScreenActionItem.year == calendar.get(Calendar.YEAR)
                    && mainScreenActionItem.month == calendar.get(Calendar.MONTH)
            ActionCard(
                modifier = modifier,
                iconRes = R.drawable.thumb_calendar_5,
                displayText = mainScreenActionItem.displayText,
                selected = currentYearMonth,
                onClick = {
                    onClick.invoke(mainScreenActionItem, index)
                }
            )
        }

        2, 3 -> {
            ActionCard(
                modifier = modifier,
                iconRes = R.drawable.thumbnail_longweekend,
                displayText = mainScreenActionItem.displayText,
                onClick = {
                    onClick.invoke(mainScreenActionItem, index)
                }
            )
        }

        4 -> {
            ActionCard(
                modifier = modifier,
                iconRes = R.drawable.thumb_school,
                displayText = mainScreenActionItem.displayText,
                onClick = {
                    onClick.invoke(mainScreenActionItem, index)
                }
            )
        }

        5 -> {
            ActionCard(
                modifier = modifier,
                iconRes = R.drawable.empty_cell_app_icon,
                displayText = mainScreenActionItem.displayText,
                onClick = {
                    onClick.invoke(mainScreenActionItem, index)
                }
            )
        }

        else -> {

        }
    }
}


//region Small Components

@Composable
fun ActionCard(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    displayText: String,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    // Padding comes before aspectRatio, so the square is measured inside the padding. Clip comes
    // before clickable, so the click ripple stays inside the rounded shape.
    Box(
        modifier = modifier
            .padding(8.dp)
            .aspectRatio(1f)
            .clip(MaterialTheme.shapes.small)
            .clickable { onClick() }
    ) {
        // Box stacks its children, so the icon fills the whole card and the text is drawn over it
        // at the top-start corner.
        ActionIcon(iconRes, MaterialTheme.shapes.small, selected)

        // The text gets its own surface background, so it stays readable over the tinted icon.
        Text(
            text = displayText,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.small)
                .padding(8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )
    }

}


@Composable
fun ActionIcon(
    @DrawableRes iconRes: Int,
    shape: Shape,
    selected: Boolean = false,
) {
    // The selected icon gets a visible border, the others a zero-width one
    val iconModifier = Modifier
        .fillMaxSize()
        .clip(shape)
        .border(
            if (selected) 4.dp else 0.dp,
            if (selected) Color.Red else Color.Transparent,
            shape
        )
    // The icon has no content description because the card's text is its label. The Darken blend
    // keeps, for each color channel, the darker of the drawable's color and the tint color.
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = iconModifier,
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(
            colorResource(id = R.color.actionItemNormal),
            BlendMode.Darken
        )
    )
}

//endregion
