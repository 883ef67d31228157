/*
 * Renders an interactive month calendar screen. Interactive2Screen collects the view model's flows
 * for the toolbar, the tab row, the month content, the cell detail and the zodiac dialog, and
 * passes them into a Scaffold whose top bar is Toolbar and whose body is Interactive2Content.
 * Interactive2Content stacks TabRow above ContentArea. Each tab's click handler is built from both
 * loaders, and the month arrows call loadCalendar. ContentArea shows one of four views for the
 * month state: an error text, a spinner, the month grid with navigation arrows, or a long-weekend
 * year view. Dialogs are composed after the Scaffold, each only while its state asks for it, and a
 * back press first closes an open cell detail.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import longweekend.ui.LongWeekendYearView
import app.base.YearTitleContent
import app.base.CopyrightHolder
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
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
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material.icons.filled.ZoomOut
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.calendar.agenda.BirthdayEventData
import app.calendar.celldetails.AddToCalendarDialog
import app.notes3.AddEditNotesDialog
import app.notes3.DeleteNotesDialog
import app.calendar.agenda.TimedEventData
import app.calendar.view.CalendarDayInfo
import app.datamanager.Status
import app.interactive.ZoomState
import app.main.continuation.HomePageView
import app.ui.home.UiText
import app.ui.theme.AppTheme
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import common.NavigateButton
import common.detectSwipe
import zodiac.ZodiacItem
import app.calendar.celldetails.showChineseZodiacDialog
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import com.velrobex.yunocalendar.uiutil.compose.SwipeDirection
import calendar.cell.AutoSizeText
import calendar.cell.CalendarCellList
import calendar.cell.FontSizeRange
import theme.onPrimaryColor as appBarContentColor
import theme.primaryColor as appBarColor

/**
 * Holds no state of its own and only forwards the two UI states and the callbacks to the tab row
 * and the month area.
 */
@Composable
fun Interactive2Content(
    tabRowUiState: CalendarCellsUiState,
    contentUiState: CalendarMonthUiState,
    loadCalendar: (Int, Int, Boolean) -> Unit,
    loadLongWeekend: (Int, Boolean) -> Unit,
    onCalendarCellClick: (CalendarDayInfo, Int) -> Unit,
    languageCode: String,
    onSwipe: (SwipeDirection) -> Unit = {},
    onZodiacClick: (ChineseZodiac) -> Unit = {},
    onLoadZodiac: () -> Unit = {},
) {
    // Fills the space it is given, so the tab row takes its own height and the month area gets
    // what is left.
    Column(modifier = Modifier.fillMaxSize()) {

        // Tabs receive loadCalendar with its Boolean argument untouched, so a tab can choose that
        // flag itself.
        TabRow(
            tabRowUiState = tabRowUiState,
            loadCalendar = loadCalendar,
            loadLongWeekend = loadLongWeekend,
        )

        // The month arrows reuse loadCalendar with its third argument fixed to false; for example,
        // a tap on an arrow that computes year and month becomes loadCalendar(year, month, false).
        ContentArea(
            uiState = contentUiState,
            onCalendarCellClick = onCalendarCellClick,
            onNavigateCalendarClick = { year, month -> loadCalendar(year, month, false) },
            languageCode = languageCode,
            onSwipe = onSwipe,
            onZodiacClick = onZodiacClick,
            onLoadZodiac = onLoadZodiac,
        )

    }
}

/**
 * This entry screen collects every model state with lifecycle awareness and wires model callbacks
 * into the Scaffold content.
 */
@Composable
fun Interactive2Screen(
    isLoading: Boolean,
    onAddCalvoRioItemIntoCalendar: (CalvoRioItem) -> Unit,
    onReminderSettingsClick: () -> Unit,
    onBirthdayClick: (BirthdayEventData) -> Unit,
    onAlmanacClick: (String) -> Unit,
    onEventClick: (TimedEventData) -> Unit,
    onFindFlightClick: (String) -> Unit,
    onAddCalendarEventClick: (String) -> Unit,
    onRequestCalendarPermissionClick: () -> Unit,
    onRegionTextClicked: (Region) -> Unit,
    onBackClick: () -> Unit,
    model: Interactive2ViewModel = hiltViewModel(),
    handler: HomePageView?
) {
    // The constant key runs this once when the screen enters composition. A null handler leaves
    // model.view as it was, and a different handler passed in later is not applied.
    LaunchedEffect(true) {
        handler?.let { model.view = it }
    }

    // The toolbar back icon goes through this dispatcher instead of calling onBackClick directly,
    // so it reaches the BackHandler below and also closes an open cell detail first.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
    val toolbarUiState by model.scrollableTabRowUiDataRow.collectAsStateWithLifecycle()
    val tabRowUiState by model.yearEventsUiStateRows.collectAsStateWithLifecycle()
    val contentUiState by model.contentRows.collectAsStateWithLifecycle()
    // The State object itself is kept, because AnimatedCalendarCellDetailsDialog receives it and
    // reads the detail state on its own.
    val cellDetailState = model.cellDetailRows.collectAsStateWithLifecycle()
    // A delegated view of the same state, read by the back handler, by the visibility check and by
    // the notes and add-to-calendar dialogs.
    val calendarCellDetailUiState by cellDetailState
    val zodiacDialogUiState by model.chineseZodiacUiStateRows.collectAsStateWithLifecycle()

    // Back first closes the calendar cell detail, if it is open
    BackHandler {
        // A non-null selectedDate is the same test the AnimatedVisibility below uses, so back
        // closes exactly what is visible.
        if (calendarCellDetailUiState.selectedDate != null) {
            model.onDismissCellDetail()
        } else {
            // Only reached when no cell detail is open; the caller then decides how to leave the
            // screen.
            onBackClick()
        }
    }

    // The Scaffold and every dialog after it share one AppTheme scope, so the dialogs use the same
    // theme as the screen body.
    AppTheme {
        Scaffold(
            topBar = {
                Toolbar(
                    uiState = toolbarUiState,
                    onToolbarTitleClick = {},
                    onBackClick = { dispatcher.onBackPressed() },
                    onZoomInIconClick = model::zoomIn,
                    onZoomOutIconClick = model::zoomOut,
                    onRegionLabelClick = onRegionTextClicked
                )
            },
            content = { paddingValues ->
                Box(modifier = Modifier.padding(paddingValues)) {
                    // The Int passed with a clicked cell is dropped here, since the model only
                    // takes the cell. The language code is read from the data manager on each
                    // recomposition of this content.
                    Interactive2Content(
                        tabRowUiState = tabRowUiState,
                        contentUiState = contentUiState,
                        loadCalendar = LoadCalendarReference(model),
                        loadLongWeekend = LoadLongWeekendReference(model),
                        onCalendarCellClick = { cell, _ -> model.onCalendarCellClicked(cell) },
                        languageCode = model.dataManager.getLanguageCode(),
                        onSwipe = SwipeFunction(model),
                        onZodiacClick = ChineseZodiacClickFunction(model),
                        onLoadZodiac = LoadZodiacFunction(model),
                    )
                }
            }
        )

        // The detail dialog animates in when a date is selected and animates out when the model
        // clears selectedDate, for example after onDismissCellDetail.
        AnimatedVisibility(visible = calendarCellDetailUiState.selectedDate != null) {
            AnimatedCalendarCellDetailsDialog(
                model,
                true,
                onReminderSettingsClick,
                onBirthdayClick,
                onAlmanacClick,
                onEventClick,
                onFindFlightClick,
                onAddCalendarEventClick,
                onRequestCalendarPermissionClick,
                cellDetailState
            )
        }

        // Each dialog below is composed only while its state holds an item or an error. Later ones
        // are drawn above earlier ones.
        // Delegated ("by") locals cannot be smart cast, so the shown state is read through a cast.
        if (zodiacDialogUiState is ChineseZodiacDialogState.Shown) {
            val shown = zodiacDialogUiState as ChineseZodiacDialogState.Shown
            // Dismissing the dialog calls back into the model, which is expected to move the state
            // away from Shown and so remove the dialog.
            showChineseZodiacDialog(shown.data, shown.languageCode, onDismissRequest = model::onDismissChineseZodiacDialog)
        }

        // Only the Shown prompt state composes the dialog. The same model function is passed in
        // both the second and the fourth argument positions.
        if (calendarCellDetailUiState.addCalvoRioItemToCalendarPromptState is AddCalvoRioItemPromptState.Shown) {
            AddToCalendarDialog(
                calendarCellDetailUiState.addCalvoRioItemToCalendarPromptState,
                model::onAddCalvoRioClicked,
                CalvoRioItemClickHandler(model, onAddCalvoRioItemIntoCalendar),
                model::onAddCalvoRioClicked
            )
        }

        // The notes state is read once into a local, so both type checks and the dialog work on
        // the same value.
        val addEditNotesState = calendarCellDetailUiState.addEditNotesState
        // The dialog is composed for a loaded state and also for an error state, so an error is
        // shown inside the dialog rather than closing it.
        if (addEditNotesState is AddEditNotesState.AddEditNotesLoaded || addEditNotesState is AddEditNotesState.AddEditNotesError) {
            AddEditNotesDialog(
                addEditNotesState,
                model::onAddNotesClicked,
                model::onConfirmAddEditCalendarNotes,
                model::onAddNotesClicked
            )
        }

        val deleteNotesState = calendarCellDetailUiState.deleteNotesState
        // Deleting notes uses the generic loaded and error states instead of a notes-specific
        // type, and again both of them keep the dialog on screen.
        if (deleteNotesState is Interactive2UiState.LoadedState || deleteNotesState is Interactive2UiState.ErrorState) {
            DeleteNotesDialog(
                deleteNotesState,
                model::onDeleteNotesClicked,
                model::confirmDeleteNotes,
                model::onDeleteNotesClicked
            )
        }
    }
}

/**
 * This picks the body for the current month state: error, idle spinner or the loaded month grid.
 */
@Composable
fun ContentArea(
    uiState: CalendarMonthUiState,
    onCalendarCellClick: (CalendarDayInfo, Int) -> Unit,
    onNavigateCalendarClick: (Int, Int) -> Unit,
    languageCode: String,
    onSwipe: (SwipeDirection) -> Unit = {},
    onZodiacClick: (ChineseZodiac) -> Unit = {},
    onLoadZodiac: () -> Unit = {},
) {
    // Any other state renders nothing.
    when (uiState) {
        is CalendarMonthUiState.Error -> {
            // The error message is a UiText, resolved to a string here while composing.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = uiState.message.resolve()
            )
        }
        // The idle state shows a centred spinner over the whole area.
        CalendarMonthUiState.CalendarMonthIdle -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        is CalendarMonthUiState.LoadedState -> {
            // The month's cells come from the first element of the loaded pair. A missing payload
            // gives null here.
            val days = uiState.calendarMonth.data?.first
            // A loaded state whose status is not SUCCESS, or that has no cell list, still shows
            // the spinner. The early return ends this composable, so nothing below is composed.
            if (uiState.calendarMonth.status != Status.SUCCESS || days == null) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                return
            }
            // The year and month shown are those of the grid's first real day.
            val shown = days.first { it.cell.day > 0 }.cell
            // A Box lets the arrows be drawn over the bottom of the scrolling grid instead of
            // taking space below it.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .detectSwipe(onSwipe)
                        .padding(horizontal = 4.dp)
                ) {
                    // The zodiac list comes from the loaded state. It stays empty until
                    // onLoadZodiac has led the model to fill it.
                    CalendarPage(
                        days = days,
                        accountSettings = uiState.accountSettings,
                        onCalendarCellClick = onCalendarCellClick,
                        languageCode = languageCode,
                        chineseZodiacs = uiState.chineseZodiacs,
                        onZodiacClick = onZodiacClick,
                    )
                    // The month's zodiacs are looked up once its grid has loaded.
                    LaunchedEffect(true) { onLoadZodiac() }
                }
                // The arrows get the shown cell's year and month and report the target month
                // through onNavigateCalendarClick.
                NavigationButtons(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    year = shown.year,
                    month = shown.month,
                    onDateChange = onNavigateCalendarClick
                )
            }
        }
        is CalendarMonthUiState.LongWeekend -> {
            // The long weekends of the year, normal or special, listed by month.
            LongWeekendYearView(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp),
                year = uiState.data.longWeekend,
                title = languageCode,
                isFirstYear = true,
                yearTitle = { YearTitleContent(uiState.data.longWeekend)() },
                copyrightWidget = CopyrightHolder.copyrightContent,
                onMonthSelected = ::LongWeekendMonthNoOpAction,
                onLongWeekendClicked = IgnoreLongWeekendSelection,
                onLongWeekendCalendarSelected = { _, _, _ -> },
            )
        }
        else -> {
        }
    }
}

@Composable
fun TabRow(
    tabRowUiState: CalendarCellsUiState,
    loadCalendar: (Int, Int, Boolean) -> Unit,
    loadLongWeekend: (Int, Boolean) -> Unit,
) {
    // Every state other than error, loading and loaded renders nothing here.
    when (tabRowUiState) {
        is CalendarCellsUiState.ErrorState -> {
            // The error state shows a fixed resource string, not a message carried by the state.
            Text(text = stringResource(R.string.error_occurred))
        }

        // Arrangement.Center only centres the spinner if the Row is given more width than its
        // content.
        CalendarCellsUiState.LoadingState -> {
            Row(horizontalArrangement = Arrangement.Center) {
                CircularProgressIndicator()
            }
        }

        is CalendarCellsUiState.LoadedState -> {
            // The indicator looks up tabPositions at selectedTabIndex, so the index must fall
            // within the tab list, or the lookup fails.
            ScrollableTabRow(
                selectedTabIndex = tabRowUiState.data.selectedTabIndex,
                containerColor = appBarColor(),
                contentColor = appBarContentColor(),
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[tabRowUiState.data.selectedTabIndex]),
                        height = 4.dp,
                        color = colorResource(R.color.light_primary_color)
                    )
                },
                tabs = {
                    tabRowUiState.data.tabs.forEachIndexed { index, item ->
                        Tab(
                            selected = tabRowUiState.data.selectedTabIndex == index,
                            onClick = ActionItemClickHandler(item, loadCalendar, loadLongWeekend),
                            text = {
                                Text(text = item.displayText)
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
    days: List<CalendarDayInfo>,
    accountSettings: AccountSettings,
    onCalendarCellClick: (CalendarDayInfo, Int) -> Unit,
    languageCode: String,
    chineseZodiacs: List<ChineseZodiac> = emptyList(),
    onZodiacClick: (ChineseZodiac) -> Unit = {},
) {
    // The whole page scrolls as one unit, so the zodiac items below the grid are reached by
    // scrolling past it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
    ) {
        // One label row is shared by the Chinese and the Korean date labels
        val showLunarDateLabel =
            accountSettings.enableCalendarChineseDateLabel || accountSettings.enableKoreanDateLabel
        // The Hijri and Hindi labels each follow their own setting, unlike the shared lunar row.
        val showHijriDateLabel: Boolean = accountSettings.enableCalendarHijriDateLabel
        val showHindiDateLabel: Boolean = accountSettings.enableHindiDateLabel
        // The country and audience flavours are fixed strings here, and every display switch comes
        // from the account settings.
        CalendarCellList(
            calendarCellItemList = days,
            onClick = onCalendarCellClick,
            showLunar = showLunarDateLabel,
            showHijri = showHijriDateLabel,
            showHindi = showHindiDateLabel,
            showJawa = accountSettings.enableCalendarJawaDateLabel,
            languageCode = languageCode,
            countryFlavor = "thailand",
            targetAudienceFlavor = "general",
            isCompact = accountSettings.enableCalendarHorseRaceIcon,
            showFestiveDetail = accountSettings.enableCalendarFestivalImage,
            showSchoolHoliday = accountSettings.enableCalendarSchoolHolidayHighlight
        )

        Spacer(modifier = Modifier.height(0.5.dp))

        CopyrightHolder.copyrightContent()

        // Below the grid, the month's zodiacs; a tap opens the zodiac's dialog.
        chineseZodiacs.forEach { zodiac ->
            ZodiacItem(zodiac = zodiac, languageCode = languageCode, onZodiacClick = onZodiacClick)
        }
    }
}

/**
 * Both arrows are shown by default. The left arrow requests the previous month and the right arrow
 * the next one, and both report through onDateChange.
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
    // SpaceBetween together with the weighted spacer pushes the two arrows to opposite edges, even
    // when one of them is hidden.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The left arrow enters and leaves by sliding a full width to the left, because the offset
        // lambda returns the negated width.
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

        // The weighted spacer takes all free width between the arrows.
        Spacer(modifier = Modifier.weight(1f))

        // The right arrow slides in from, and out to, the right by its full width.
        AnimatedVisibility(
            visible = isNavigateRightButtonVisible,
            enter = slideInHorizontally { it },
            exit = slideOutHorizontally { it }
        ) {
            // The right arrow is given an Rtl layout direction, unlike the left arrow, which is
            // laid out with the default.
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

/**
 * Maps the toolbar state onto the app bar: nothing on error, a spinner while loading, and the full
 * bar once loaded.
 */
@Composable
fun Toolbar(
    uiState: YunoEventsUiState,
    onToolbarTitleClick: () -> Unit,
    onBackClick: () -> Unit,
    onZoomInIconClick: () -> Unit,
    onZoomOutIconClick: () -> Unit,
    onRegionLabelClick: (Region) -> Unit
) {
    // Any state other than error, loading and loaded also renders nothing.
    when (uiState) {
        is YunoEventsUiState.ErrorState -> {
        }

        YunoEventsUiState.LoadingState -> {
            Row {
                CircularProgressIndicator()
            }
        }

        is YunoEventsUiState.LoadedState -> {
            // The region label text is resolved from the region's string resource id while
            // composing.
            TopAppBarContent(
                title = uiState.data.title,
                onToolbarTitleClick = onToolbarTitleClick,
                onBackClick = onBackClick,
                currentRegion = uiState.data.region,
                regionText = stringResource(uiState.data.region.stringResourceId),
                zoomState = uiState.data.zoomState,
                onZoomInIconClick = onZoomInIconClick,
                onZoomOutIconClick = onZoomOutIconClick,
                onRegionLabelClick = onRegionLabelClick
            )
        }

        else -> {
        }
    }
}

/**
 * The app bar has an auto-sizing title limited to one line, a back icon, zoom in and zoom out
 * and an optional region label.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarContent(
    title: String,
    onToolbarTitleClick: () -> Unit,
    onBackClick: () -> Unit,
    currentRegion: Region,
    regionText: String?,
    zoomState: ZoomState,
    onZoomInIconClick: () -> Unit,
    onZoomOutIconClick: () -> Unit,
    onRegionLabelClick: (Region) -> Unit
) {
    // The title, the back icon and the actions use the app bar content colour, and the container
    // uses the app bar colour.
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
                // The icon has no content description, so accessibility services are given no
                // label for it.
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            Row(
                modifier = Modifier.wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Zoom in is disabled only at LEVEL_3, and zoom out only at DISABLED; every other
                // zoom state enables both.
                IconButton(
                    onClick = onZoomInIconClick,
                    enabled = zoomState != ZoomState.LEVEL_3,
                    colors = IconButtonDefaults.iconButtonColors(contentColor = appBarContentColor())
                ) {
                    Icon(imageVector = Icons.Filled.ZoomIn, contentDescription = null)
                }
                IconButton(
                    onClick = onZoomOutIconClick,
                    enabled = zoomState != ZoomState.DISABLED,
                    colors = IconButtonDefaults.iconButtonColors(contentColor = appBarContentColor())
                ) {
                    Icon(imageVector = Icons.Filled.ZoomOut, contentDescription = null)
                }
                // A null or blank region text hides the label. From Toolbar the text always comes
                // from a string resource, so only a blank resource string hides it there.
                if (!regionText.isNullOrBlank()) {
                    // A tap reports the region that was current when this bar was composed.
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

