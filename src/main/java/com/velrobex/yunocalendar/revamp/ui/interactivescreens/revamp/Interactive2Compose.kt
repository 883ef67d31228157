package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material.icons.filled.ZoomOut
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.calendardatamodel.model.longweekend.LongWeekend
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendDay
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendMonth
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose.CalendarMonthGrid
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose.CalendarMonthTitle
import com.velrobex.yunocalendar.revamp.ui.longweekend.compose.RegionSelection
import common.FontSizeRangeStub
import app.cards.GradientOffset
import common.NavigateButton
import common.detectSwipe
import day.CalendarDayInfoStub
import dialog.FestDayItemPromptDialog
import dialog.ZodiacDialog
import event.BirthdayItem
import event.CalendarAgendaItemStub
import event.EventCardsStub
import event.YunoEventCards
import holiday.LongWeekendYearList
import home.HomePageViewStub
import notes.AddEditNotesDialog
import notes.DeleteNotesPromptDialog
import status.ErrorScreen
import status.LoadingScreen
import calendar.cell.AutoSizeText
import calendar.cell.FontSizeRange
import theme.YunoCalendarTheme
import theme.appBarColor
import theme.appBarContentColor
import theme.isLight
import toolbar.ZoomStateStub
import zoom.ZoomScale
import zoom.animateZoom
import java.util.Locale

/**
 * This stacks the tab row above the content area. The tab row only receives the two load
 * callbacks.
 */
@Composable
fun Interactive2Content(
    tabRowUiState: CalendarCellsUiState,
    contentUiState: CalendarMonthUiState,
    zoomValue: () -> Float,
    onTabSelected: (Int) -> Unit,
    onSwipe: (FontSizeRangeStub) -> Unit,
    loadCalendar: (Int, Int, Boolean) -> Unit,
    loadLongWeekend: (Int, Boolean) -> Unit,
    onCalendarMonthTitleClick: (CalMonth) -> Unit,
    onCalendarCellClick: (CalendarDayInfoStub, Int) -> Unit,
    onCalendarCellDetailDialogDismiss: () -> Unit,
    onYunoEventClick: (EventCardsStub) -> Unit,
    onRefreshClick: () -> Unit,
    onLongWeekendMonthClick: (LongWeekendMonth) -> Unit,
    onLongWeekendClick: (LongWeekendMonth, LongWeekend) -> Unit,
    onLongWeekendDayClick: (LongWeekendMonth, LongWeekend, LongWeekendDay) -> Unit,
    onRegionSelected: (Region) -> Unit,
    onZodiacClick: (ChineseZodiac) -> Unit,
    onReloadZodiacClick: () -> Unit,
    onNavigateCalendarClick: (Int, Int) -> Unit = { _, _ -> },
    isSpecialLongWeekend: Boolean = false
) {
    Column(modifier = Modifier.fillMaxSize()) {

        TabRow(
            tabRowUiState = tabRowUiState,
            loadCalendar = loadCalendar,
            loadLongWeekend = loadLongWeekend,
        )

        ContentArea(
            uiState = contentUiState,
            zoomValue = zoomValue,
            onSwipe = onSwipe,
            onCalendarMonthTitleClick = onCalendarMonthTitleClick,
            onCalendarCellClick = onCalendarCellClick,
            onYunoEventClick = onYunoEventClick,
            onRefreshClick = onRefreshClick,
            onLongWeekendMonthClick = onLongWeekendMonthClick,
            onLongWeekendClick = onLongWeekendClick,
            onLongWeekendDayClick = onLongWeekendDayClick,
            onRegionSelected = onRegionSelected,
            onZodiacClick = onZodiacClick,
            onReloadZodiacClick = onReloadZodiacClick,
            onNavigateCalendarClick = onNavigateCalendarClick,
            isSpecialLongWeekend = isSpecialLongWeekend,
        )

    }
}

/**
 * This entry screen collects every model state with lifecycle awareness. It wires model callbacks
 * into the Scaffold content and overlays the cell detail and its dialogs.
 */
@Composable
fun Interactive2Screen(
    isLoading: Boolean,
    onAddCalvoRioItemIntoCalendar: (CalvoRioItem) -> Unit,
    onReminderSettingsClick: () -> Unit,
    onBirthdayClick: (BirthdayItem) -> Unit,
    onAlmanacClick: (String) -> Unit,
    onEventClick: (CalendarAgendaItemStub) -> Unit,
    onFindFlightClick: (String) -> Unit,
    onAddCalendarEventClick: (String) -> Unit,
    onRequestCalendarPermissionClick: () -> Unit,
    onRegionTextClicked: (Region) -> Unit,
    onBackClick: () -> Unit,
    model: Interactive2ViewModel = hiltViewModel(),
    handler: HomePageViewStub
) {
    // Keyed on a constant, so this runs once each time the screen enters composition. A different
    // handler passed in a later recomposition is not assigned.
    LaunchedEffect(true) {
        model.homePageView = handler
    }

    // This requires an OnBackPressedDispatcherOwner in the composition; the !! throws if there is
    // none.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
    val toolbarUiState by model.toolbarUiState.collectAsStateWithLifecycle()
    val tabRowUiState by model.tabRowUiState.collectAsStateWithLifecycle()
    val contentUiState by model.contentUiState.collectAsStateWithLifecycle()
    val calendarCellDetailUiState by model.calendarCellDetailUiState.collectAsStateWithLifecycle()
    val zodiacDialogUiState by model.zodiacDialogUiState.collectAsStateWithLifecycle()

    // Back first closes the calendar cell detail, if it is open
    BackHandler {
        if (calendarCellDetailUiState.calendarCellDetail != null) {
            model.onCalendarCellDetailDialogDismiss()
        } else {
            onBackClick()
        }
    }

    // Passed down as a lambda, so the value is read where it is used. A change recomposes only
    // that reader, not this screen.
    val zoomValue = remember { mutableStateOf(1.0f) }

    YunoCalendarTheme {
        Scaffold(
            topBar = {
                Toolbar(
                    uiState = toolbarUiState,
                    onToolbarTitleClick = model::onToolbarTitleClick,
                    onBackClick = { dispatcher.onBackPressed() },
                    onZoomInIconClick = model::onZoomInIconClick,
                    onZoomOutIconClick = model::onZoomOutIconClick,
                    onNotesIconClick = model::onNotesIconClick,
                    onRegionLabelClick = onRegionTextClicked
                )
            },
            content = { paddingValues ->
                Box(modifier = Modifier.padding(paddingValues)) {
                    Interactive2Content(
                        tabRowUiState = tabRowUiState,
                        contentUiState = contentUiState,
                        zoomValue = { zoomValue.value },
                        onTabSelected = model::onTabSelected,
                        onSwipe = model::onSwipe,
                        loadCalendar = model::loadCalendar,
                        loadLongWeekend = model::loadLongWeekend,
                        onCalendarMonthTitleClick = model::onCalendarMonthTitleClick,
                        onCalendarCellClick = model::onCalendarCellClick,
                        onCalendarCellDetailDialogDismiss = model::onCalendarCellDetailDialogDismiss,
                        onYunoEventClick = model::onYunoEventClick,
                        onRefreshClick = model::onRefreshClick,
                        onLongWeekendMonthClick = model::onLongWeekendMonthClick,
                        onLongWeekendClick = model::onLongWeekendClick,
                        onLongWeekendDayClick = model::onLongWeekendDayClick,
                        onRegionSelected = model::onRegionSelected,
                        onZodiacClick = model::onZodiacClick,
                        onReloadZodiacClick = model::onReloadZodiacClick,
                        onNavigateCalendarClick = model::onNavigateCalendarClick,
                        isSpecialLongWeekend = isLoading
                    )
                }
            }
        )

        // This is drawn after the Scaffold inside the theme, so the cell detail overlays the whole
        // screen, including the toolbar. It animates away when the detail is cleared.
        AnimatedVisibility(visible = calendarCellDetailUiState.calendarCellDetail != null) {
            CalendarCellDetailContent(
                calendarCellDetailUiState.calendarCellDetail,
                isLoading,
                onReminderSettingsClick,
                onBirthdayClick,
                onAlmanacClick,
                onEventClick,
                onFindFlightClick,
                onAddCalendarEventClick,
                onRequestCalendarPermissionClick,
                model::onCalendarCellDetailDialogDismiss
            )
        }

        // Each dialog below is composed only while its state is not Hidden. Later ones are drawn
        // above earlier ones.
        if (calendarCellDetailUiState.calvoRioItemPrompt != AddCalvoRioItemPromptState.Hidden) {
            FestDayItemPromptDialog(
                calendarCellDetailUiState.calvoRioItemPrompt,
                DismissAddCalvoRioItemPromptAction(model),
                CalvoRioItemClickHandler(model, onAddCalvoRioItemIntoCalendar),
                DismissCalvoRioItemPromptAction(model)
            )
        }

        if (calendarCellDetailUiState.addEditNotes != AddEditNotesState.Hidden) {
            AddEditNotesDialog(
                calendarCellDetailUiState.addEditNotes,
                DismissAddEditCalendarCellNotesDialogAction(model),
                ConfirmAddEditCalendarNotesAction(model),
                DismissAddEditNotesDialogAction(model)
            )
        }

        if (calendarCellDetailUiState.deleteNotesPrompt != Interactive2UiState.Hidden) {
            DeleteNotesPromptDialog(
                calendarCellDetailUiState.deleteNotesPrompt,
                DismissConfirmDeleteNotesPromptAction(model),
                ConfirmDeleteNotesAction(model),
                DismissConfirmDeleteNotesPromptDialogAction(model)
            )
        }

        // Delegated ("by") locals cannot be smart cast, so each field needs its own explicit cast
        // after the is check.
        if (zodiacDialogUiState is ZodiacDialogUiState.Shown) {
            ZodiacDialog(
                (zodiacDialogUiState as ZodiacDialogUiState.Shown).zodiac,
                (zodiacDialogUiState as ZodiacDialogUiState.Shown).title,
                (zodiacDialogUiState as ZodiacDialogUiState.Shown).description,
                DismissChineseZodiacDialogAction(model)
            )
        }
    }
}

/**
 * This picks the body for the current month state: error, idle spinner, loaded calendar,
 * long-weekend list or region picker.
 */
@Composable
fun ContentArea(
    uiState: CalendarMonthUiState,
    zoomValue: () -> Float,
    onSwipe: (FontSizeRangeStub) -> Unit,
    onCalendarMonthTitleClick: (CalMonth) -> Unit,
    onCalendarCellClick: (CalendarDayInfoStub, Int) -> Unit,
    onYunoEventClick: (EventCardsStub) -> Unit,
    onRefreshClick: () -> Unit,
    onLongWeekendMonthClick: (LongWeekendMonth) -> Unit,
    onLongWeekendClick: (LongWeekendMonth, LongWeekend) -> Unit,
    onLongWeekendDayClick: (LongWeekendMonth, LongWeekend, LongWeekendDay) -> Unit,
    onRegionSelected: (Region) -> Unit,
    onZodiacClick: (ChineseZodiac) -> Unit,
    onReloadZodiacClick: () -> Unit,
    onNavigateCalendarClick: (Int, Int) -> Unit,
    isSpecialLongWeekend: Boolean = false
) {
    // Every branch attaches detectSwipe, so swiping still works while loading, on error and in the
    // region picker. Any other state renders nothing.
    when (uiState) {
        is CalendarMonthUiState.CalendarMonthError -> {
            ErrorScreen(
                Modifier.fillMaxWidth().detectSwipe(onSwipe),
                uiState.message
            )
        }
        CalendarMonthUiState.CalendarMonthIdle -> {
            LoadingScreen(Modifier.fillMaxSize().detectSwipe(onSwipe))
        }
        is CalendarMonthUiState.CalendarMonthLoaded -> {
            // NavigationButtons comes after the calendar column inside the Box, so it is drawn
            // over the column instead of taking its own space.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .detectSwipe(onSwipe)
                        .animateZoom(uiState.zoomState, ZoomScale(uiState.zoomState.scale)) {}
                        .padding(horizontal = 4.dp)
                ) {
                    CalendarPage(
                        uiState = uiState,
                        zoomValue = zoomValue,
                        onCalendarMonthTitleClick = onCalendarMonthTitleClick,
                        onCalendarCellClick = onCalendarCellClick,
                        onYunoEventClick = onYunoEventClick,
                        onRefreshClick = onRefreshClick,
                        onZodiacClick = onZodiacClick,
                        onReloadZodiacClick = onReloadZodiacClick,
                        onNavigateCalendarClick = onNavigateCalendarClick,
                        isSpecialLongWeekend = isSpecialLongWeekend
                    )
                }
                NavigationButtons(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    year = uiState.navigation.year,
                    month = uiState.navigation.month,
                    isNavigateLeftButtonVisible = uiState.navigation.isNavigateLeftButtonVisible,
                    isNavigateRightButtonVisible = uiState.navigation.isNavigateRightButtonVisible,
                    navigateLeftButtonText = uiState.navigation.navigateLeftButtonText,
                    navigateRightButtonText = uiState.navigation.navigateRightButtonText,
                    onDateChange = onNavigateCalendarClick
                )
            }
        }
        is CalendarMonthUiState.LongWeekendState -> {
            // An end of Offset.Infinite makes linearGradient resolve to the bottom-right of the
            // drawing area. The gradient therefore runs diagonally across the whole list whatever
            // its size.
            val gradientOffset = remember { mutableStateOf(GradientOffset(Offset.Zero, Offset.Infinite)) }
            // The light scheme uses the two primary colours; the dark scheme uses the translucent
            // gray start and end pair. The first entry is the start colour, the second the end
            // colour.
            val gradientColors = listOf(
                if (MaterialTheme.colorScheme.isLight()) {
                    colorResource(R.color.colorPrimary)
                } else {
                    colorResource(R.color.colorStartGradientTranslucentGray)
                },
                if (MaterialTheme.colorScheme.isLight()) {
                    colorResource(R.color.light_primary_color)
                } else {
                    colorResource(R.color.colorEndGradientTranslucentGray)
                }
            )
            val brush = Brush.linearGradient(
                colors = gradientColors,
                start = gradientOffset.value.start,
                end = gradientOffset.value.end
            )
            LongWeekendYearList(
                Modifier
                    .fillMaxSize()
                    .background(brush)
                    .verticalScroll(rememberScrollState())
                    .detectSwipe(onSwipe)
                    .animateZoom(uiState.zoomState, ZoomScale(uiState.zoomState.scale)) {}
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                uiState.data.longWeekendYear,
                uiState.data.regionName,
                true,
                {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 4.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = uiState.data.longWeekendYear.title,
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                },
                {
                    Spacer(modifier = Modifier.height(16.dp))
                },
                onLongWeekendMonthClick,
                onLongWeekendClick,
                onLongWeekendDayClick
            )
        }
        is CalendarMonthUiState.RegionPickerState -> {
            val context = LocalContext.current
            RegionSelection(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
                    .detectSwipe(onSwipe),
                uiState.regions,
                context,
                onRegionSelected
            )
        }
        else -> {
        }
    }
}

/**
 * The tab row is shown only when loaded. An error shows a text, loading shows a spinner, and any
 * other state shows nothing.
 */
@Composable
fun TabRow(
    tabRowUiState: CalendarCellsUiState,
    loadCalendar: (Int, Int, Boolean) -> Unit,
    loadLongWeekend: (Int, Boolean) -> Unit,
) {
    when (tabRowUiState) {
        is CalendarCellsUiState.ErrorState -> {
            Text(text = stringResource(R.string.error_occurred))
        }

        CalendarCellsUiState.LoadingState -> {
            Row(horizontalArrangement = Arrangement.Center) {
                CircularProgressIndicator()
            }
        }

        is CalendarCellsUiState.LoadedState -> {
            // selectedIndex must be a valid index into actionItems. The indicator looks up
            // tabPositions[selectedIndex], which throws IndexOutOfBoundsException when it is out
            // of range, including when the list is empty.
            ScrollableTabRow(
                selectedTabIndex = tabRowUiState.data.selectedIndex,
                containerColor = appBarColor(),
                contentColor = appBarContentColor(),
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[tabRowUiState.data.selectedIndex]),
                        height = 4.dp,
                        color = colorResource(R.color.light_primary_color)
                    )
                },
                tabs = {
                    tabRowUiState.data.actionItems.forEachIndexed { index, item ->
                        Tab(
                            selected = tabRowUiState.data.selectedIndex == index,
                            onClick = ActionItemClickHandler(item, loadCalendar, loadLongWeekend),
                            text = {
                                Text(text = item.title)
                            },
                            selectedContentColor = appBarContentColor(),
                            unselectedContentColor = appBarContentColor().copy(alpha = ContentAlpha.medium)
                        )
                    }
                }
            )
        }

        else -> {
        }
    }
}

@Composable
fun CalendarPage(
    uiState: CalendarMonthUiState.CalendarMonthLoaded,
    zoomValue: () -> Float,
    onCalendarMonthTitleClick: (CalMonth) -> Unit,
    onCalendarCellClick: (CalendarDayInfoStub, Int) -> Unit,
    onYunoEventClick: (EventCardsStub) -> Unit,
    onRefreshClick: () -> Unit,
    onZodiacClick: (ChineseZodiac) -> Unit,
    onReloadZodiacClick: () -> Unit,
    onNavigateCalendarClick: (Int, Int) -> Unit = { _, _ -> },
    isSpecialLongWeekend: Boolean = false
) {
    Row(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(2f)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
        ) {
            CalendarMonthTitle(uiState.monthTitle, onCalendarMonthTitleClick)

            val calendarStyle = uiState.data.accountSettings.calendarStyle
            // Only a calendarStyle of exactly 2 selects the alternative style; null and any other
            // value use the standard one.
            val isAlternativeStyle = calendarStyle != null && calendarStyle == 2
            val accountSettings = uiState.data.accountSettings
            // One label row is shared by the Chinese and the Korean date labels
            val showLunarDateLabel =
                accountSettings.enableCalendarChineseDateLabel || accountSettings.enableKoreanDateLabel
            val showHijriDateLabel: Boolean = accountSettings.enableCalendarHijriDateLabel
            val showJawaDateLabel: Boolean = accountSettings.enableCalendarJawaDateLabel
            val showHindiDateLabel: Boolean = accountSettings.enableHindiDateLabel
            val showHorseRaceIcon: Boolean = accountSettings.enableCalendarHorseRaceIcon
            val showFestivalImage: Boolean = accountSettings.enableCalendarFestivalImage
            // The display flags come straight from the account settings, with the Chinese and
            // Korean labels merged into one.
            CalendarMonthGrid(
                isAlternativeStyle,
                uiState.data.calendarDays,
                onCalendarCellClick,
                uiState.data.month,
                uiState.data.dayOfWeekLabels,
                showLunarDateLabel,
                showHijriDateLabel,
                showJawaDateLabel,
                showHindiDateLabel,
                uiState.data.holidayRegion,
                "thailand",
                "general",
                showHorseRaceIcon,
                showFestivalImage,
                accountSettings.enableCalendarSchoolHolidayHighlight
            )

            Spacer(modifier = Modifier.height(0.5.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(end = 2.dp, bottom = 2.dp),
                horizontalArrangement = Arrangement.End
            ) {
                Text(
                    text = uiState.data.copyrightText.asString(),
                    color = Color.White,
                    fontSize = with(LocalDensity.current) { dimensionResource(R.dimen.copyright).toSp() }
                )
            }

            // When zoom is DISABLED, exactly one event list is shown. It sits here below the grid
            // when isSpecialLongWeekend is false, or in the side column further down when it is
            // true. At any zoom level no event list is shown.
            if (!isSpecialLongWeekend && uiState.zoomState == ZoomStateStub.DISABLED) {
                YunoEventList(
                    yunoEventListMap = uiState.yunoEventListMap,
                    locale = uiState.locale,
                    onClick = onYunoEventClick
                )
            }
        }

        // Side layout: the grid column has weight 2 and this list has weight 1, so they take 2/3
        // and 1/3 of the width. Each column scrolls on its own.
        if (isSpecialLongWeekend && uiState.zoomState == ZoomStateStub.DISABLED) {
            YunoEventList(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState()),
                yunoEventListMap = uiState.yunoEventListMap,
                locale = uiState.locale,
                onClick = onYunoEventClick
            )
        }
    }
}

/**
 * Previous and next month buttons at opposite ends of a row. Each one can be hidden independently
 * with a horizontal slide.
 */
@Composable
fun NavigationButtons(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 4.dp, vertical = 2.dp),
    year: Int,
    month: Int,
    isNavigateLeftButtonVisible: Boolean = true,
    isNavigateRightButtonVisible: Boolean = true,
    navigateLeftButtonText: String = "",
    navigateRightButtonText: String = "",
    onDateChange: (Int, Int) -> Unit = { _, _ -> }
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A negative offset slides the left button in from, and out to, the left edge by its own
        // width. The right button below uses the positive offset for the right edge.
        AnimatedVisibility(
            visible = isNavigateLeftButtonVisible,
            enter = slideInHorizontally { -it },
            exit = slideOutHorizontally { -it }
        ) {
            NavigateButton(
                icon = Icons.Filled.KeyboardArrowLeft,
                text = navigateLeftButtonText,
                contentDescription = "Navigate Left",
                onClick = remember(month, onDateChange, year) {
                    PreviousMonthAction(month, onDateChange, year)
                }
            )
        }

        // The weighted spacer keeps the right button at the end even when the left one is hidden.
        Spacer(modifier = Modifier.weight(1f))

        AnimatedVisibility(
            visible = isNavigateRightButtonVisible,
            enter = slideInHorizontally { it },
            exit = slideOutHorizontally { it }
        ) {
            NavigateButton(
                layoutDirection = LayoutDirection.Rtl,
                icon = Icons.Filled.KeyboardArrowRight,
                text = navigateRightButtonText,
                contentDescription = "Navigate Right",
                onClick = remember(month, onDateChange, year) {
                    NextMonthAction(month, onDateChange, year)
                }
            )
        }
    }
}

@Composable
fun Toolbar(
    uiState: YunoEventsUiState,
    onToolbarTitleClick: () -> Unit,
    onBackClick: () -> Unit,
    onZoomInIconClick: () -> Unit,
    onZoomOutIconClick: () -> Unit,
    onNotesIconClick: (Int) -> Unit,
    onRegionLabelClick: (Region) -> Unit
) {
    // The error state shows no top bar at all, and loading shows only a spinner in its place.
    when (uiState) {
        is YunoEventsUiState.ErrorState -> {
        }

        YunoEventsUiState.LoadingState -> {
            Row {
                CircularProgressIndicator()
            }
        }

        is YunoEventsUiState.LoadedState -> {
            TopAppBarContent(
                title = uiState.data.title,
                onToolbarTitleClick = onToolbarTitleClick,
                onBackClick = onBackClick,
                currentRegion = uiState.data.region,
                regionText = uiState.data.regionText,
                zoomState = uiState.data.zoomState,
                onZoomInIconClick = onZoomInIconClick,
                onZoomOutIconClick = onZoomOutIconClick,
                onNotesIconClick = {
                    onNotesIconClick(uiState.data.position)
                },
                onRegionLabelClick = onRegionLabelClick
            )
        }

        else -> {
        }
    }
}

/**
 * The app bar has an auto-sizing title limited to one line, a back icon, zoom in and zoom out,
 * notes and an optional region label.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarContent(
    title: String,
    onToolbarTitleClick: () -> Unit,
    onBackClick: () -> Unit,
    currentRegion: Region,
    regionText: String?,
    zoomState: ZoomStateStub,
    onZoomInIconClick: () -> Unit,
    onZoomOutIconClick: () -> Unit,
    onNotesIconClick: () -> Unit,
    onRegionLabelClick: (Region) -> Unit
) {
    TopAppBar(
        title = {
            AutoSizeText(
                modifier = Modifier.clickable(
                    onClick = remember(onToolbarTitleClick) { ActionInvoker(onToolbarTitleClick) }
                ),
                text = title,
                fontSizeRange = FontSizeRange(18.sp, 20.sp, 0.5.sp),
                color = appBarContentColor(),
                maxLines = 1
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            Row(
                modifier = Modifier.wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = onZoomInIconClick,
                    enabled = zoomState != ZoomStateStub.LEVEL_3,
                    colors = IconButtonDefaults.iconButtonColors(contentColor = appBarContentColor())
                ) {
                    Icon(imageVector = Icons.Filled.ZoomIn, contentDescription = null)
                }
                IconButton(
                    onClick = onZoomOutIconClick,
                    enabled = zoomState != ZoomStateStub.DISABLED,
                    colors = IconButtonDefaults.iconButtonColors(contentColor = appBarContentColor())
                ) {
                    Icon(imageVector = Icons.Filled.ZoomOut, contentDescription = null)
                }
                IconButton(
                    onClick = onNotesIconClick,
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = appBarContentColor(),
                        disabledContentColor = colorResource(R.color.disabled_button)
                    )
                ) {
                    Icon(imageVector = Icons.Filled.EditNote, contentDescription = null)
                }
                // The region label appears only when regionText is non-null and not blank. A click
                // reports the current region.
                if (!regionText.isNullOrBlank()) {
                    TextButton(
                        onClick = RegionClickAction(onRegionLabelClick, currentRegion),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        Text(text = regionText)
                    }
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = appBarColor())
    )
}

/**
 * The event cards are framed by a 4dp gap above and 96dp of trailing space below. The caller's
 * modifier sets width and scrolling.
 */
@Composable
fun YunoEventList(
    modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    yunoEventListMap: Map<String, List<EventCardsStub>>,
    locale: Locale,
    onClick: (EventCardsStub) -> Unit
) {
    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(4.dp))
        YunoEventCards(yunoEventListMap, locale, LocalContext.current, onClick)
        Spacer(modifier = Modifier.height(96.dp))
    }
}
