/*
 * Builds the notes screen in Jetpack Compose: NotesScreen collects the view model's state flows
 * for the top bar, year tabs, content, add/edit dialog and note options, and hands them to
 * stateless composables whose callbacks lead back to view model methods or adapter objects. The
 * top bar switches between a title bar and a search bar, and the body shows year tabs above a
 * horizontal pager of grouped notes, or a single list of search results. The pager and the view
 * model keep each other in step: the view model's current page scrolls the pager, and pager page
 * changes are reported back through onPageScrolledTo. The add/edit dialog is shown while the
 * dialog state marks it visible, and each emission on the view model's event flow moves focus into
 * its text field.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import calendar.cell.AutoSizeText
import calendar.cell.FontSizeRange
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import notesnav.NotesComposeNavigator
import kotlinx.coroutines.delay
import app.notes3.NotesListWithLazyColumn
import search.SearchTextField
import app.ui.theme.AppTheme
import theme.onPrimaryColor
import theme.primaryColor
import app.ui.home.LoadingContent
import app.ui.home.SignInPrompt
import app.ui.home.UiText
import kotlin.math.abs
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Wraps AddNotesDialogContent in a platform dialog, so the dialog's own dismiss request and the
 * Cancel button both call the same onDismissRequest.
 */
@Composable
fun AddNotesDialog(
    width: Dp,
    onOkClick: (String) -> Unit,
    onDismissRequest: () -> Unit,
    onDatePickerClick: () -> Unit,
    dateText: String,
    notes: String,
    focusRequester: FocusRequester,
) {
    // Turning off the platform default width lets the width argument decide how wide the card is;
    // otherwise the platform width would apply around the content.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        AddNotesDialogContent(
            width = width,
            onOkClick = onOkClick,
            onCancelClick = onDismissRequest,
            onDatePickerClick = onDatePickerClick,
            dateText = dateText,
            notes = notes,
            focusRequester = focusRequester
        )
    }
}

/**
 * Card for adding or editing a note: a clickable date row at the top, a text field below it, then
 * Cancel and OK buttons aligned to the end. The text is kept in local state, and only OK sends it
 * out.
 */
@Composable
fun AddNotesDialogContent(
    width: Dp,
    onOkClick: (String) -> Unit,
    onCancelClick: () -> Unit,
    onDatePickerClick: () -> Unit,
    dateText: String,
    notes: String,
    focusRequester: FocusRequester = FocusRequester.Default,
) {
    Card(
        modifier = Modifier
            .width(width)
            .wrapContentHeight()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp)
        ) {
            // The whole row, including both icons and the date text, is the click target for the
            // date picker. The Text takes weight 1f, so the dropdown arrow stays at the far end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable { onDatePickerClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.DateRange,
                    contentDescription = null
                )
                Text(
                    text = dateText,
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight()
                        .padding(horizontal = 4.dp)
                )
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // remember has no key, so notes seeds the field only on first composition. If notes
            // changes later while this content stays composed, the field keeps the user's text.
            var notesValue by remember { mutableStateOf(TextFieldValue(notes)) }
            // The field grows between 64 and 256 dp, and the caller's focusRequester is attached
            // here so that outside code can move focus into it.
            OutlinedTextField(
                value = notesValue,
                onValueChange = { notesValue = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 64.dp, max = 256.dp)
                    .focusRequester(focusRequester),
                placeholder = { Text(text = stringResource(R.string.notes)) }
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.End
            ) {
                TextButton(
                    onClick = onCancelClick
                ) {
                    Text(text = stringResource(android.R.string.cancel))
                }
                Spacer(modifier = Modifier.width(8.dp))
                // OK is enabled only when the text has at least one non-whitespace character: ""
                // and "   " leave it disabled. When enabled, onOkClick receives the raw text,
                // untrimmed and without selection data.
                TextButton(
                    onClick = { onOkClick(notesValue.text) },
                    enabled = notesValue.text.isNotBlank()
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }
}

/**
 * Stacks the year tab row above the notes content and passes every callback straight through, so
 * this layer holds no state of its own.
 */
@Composable
fun NotesScreenBody(
    tabRowUiState: NotesScreenTabRowUiState,
    contentUiState: NotesScreenUiState,
    onYearClick: (Int) -> Unit,
    onPageScrolledTo: (Int) -> Unit,
    onSignInClick: () -> Unit,
    onNoteClick: (CalendarNotes2, Int) -> Unit,
    onNoteOptionsClick: (CalendarNotes2, Int) -> Unit,
    onReminderToggled: (CalendarNotes2, String, Int, Boolean) -> Unit,
    onSyncClick: () -> Unit,
    onReminderSettingsClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        YearTabRow(
            tabRowUiState = tabRowUiState,
            onYearClick = onYearClick
        )
        NotesScreenContent(
            contentUiState = contentUiState,
            onPageScrolledTo = onPageScrolledTo,
            onSignInClick = onSignInClick,
            onNoteClick = onNoteClick,
            onNoteOptionsClick = onNoteOptionsClick,
            onReminderToggled = onReminderToggled,
            onSyncClick = onSyncClick,
            onReminderSettingsClick = onReminderSettingsClick
        )
    }
}

/**
 * Stateful entry point. It collects every view model flow with lifecycle awareness, wires back,
 * search, add and dialog callbacks, and overlays the add/edit dialog and the note options on the
 * body inside AppTheme.
 */
@Composable
fun NotesScreen(
    onBackClick: () -> Unit,
    onSignInClick: () -> Unit,
    onReminderSettingsClick: () -> Unit,
    viewModel: NotesComposeViewModel = hiltViewModel(),
    host: NotesComposeNavigator? = null,
) {
    // The key true is constant, so this runs once when the screen enters composition. A null host
    // leaves viewModel.view unchanged.
    LaunchedEffect(true) {
        if (host != null) viewModel.view = host
    }
    val configuration = LocalConfiguration.current
    // The add notes dialog takes three quarters of the screen width.
    val dialogWidth by remember { mutableStateOf(configuration.screenWidthDp * 3 / 4) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val topBarUiState by viewModel.topBarUiState.collectAsStateWithLifecycle()
    val tabRowUiState by viewModel.tabRowUiState.collectAsStateWithLifecycle()
    val contentUiState by viewModel.contentUiState.collectAsStateWithLifecycle()
    val notesDialogUiState by viewModel.addEditNotesDialogUiData.collectAsStateWithLifecycle()
    val notesOptionsVisible by viewModel.isNotesOptionsVisible.collectAsStateWithLifecycle()
    // This single requester is shared by the event collector below and the dialog's text field.
    val focusRequester = remember { FocusRequester() }
    // Collects only while the lifecycle is at least STARTED and restarts when the lifecycle
    // returns to STARTED. Every event, whatever its value, only requests focus on the dialog's
    // text field.
    LaunchedEffect(true) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.events.collect {
                focusRequester.requestFocus()
            }
        }
    }
    // In search mode, the BackHandler in NotesScreenTopBar is composed later and is enabled, so it
    // takes precedence and back clears or leaves search. Otherwise, back reaches this handler and
    // calls onBackClick.
    BackHandler { onBackClick() }
    AppTheme {
        Scaffold(
            topBar = {
                NotesScreenTopBar(
                    uiState = topBarUiState,
                    onBackClick = onBackClick,
                    onSearchClick = viewModel::onSearchClick,
                    onExitSearchClick = viewModel::onExitSearchClick,
                    onSearch = viewModel::onSearch,
                    onAddNotesClick = viewModel::onAddNotesClick
                )
            },
            content = { paddingValues ->
                Box(modifier = Modifier.padding(paddingValues)) {
                    // Year clicks go directly to the view model, while page, note, options,
                    // reminder and sync events pass through adapter objects built around it.
                    NotesScreenBody(
                        tabRowUiState = tabRowUiState,
                        contentUiState = contentUiState,
                        onYearClick = viewModel::onYearClick,
                        onPageScrolledTo = PageScrollAdapter(viewModel),
                        onSignInClick = onSignInClick,
                        onNoteClick = NoteClickAdapter(viewModel),
                        onNoteOptionsClick = NoteOptionsClickAdapter(viewModel),
                        onReminderToggled = ReminderToggleAdapter(viewModel),
                        onSyncClick = SyncClickAdapter(viewModel),
                        onReminderSettingsClick = onReminderSettingsClick
                    )
                }
                if (notesDialogUiState.isAddEditNotesDialogVisible) {
                    AddNotesDialog(
                        width = dialogWidth.dp,
                        onOkClick = SaveNoteClickAdapter(viewModel),
                        onDismissRequest = viewModel::hideAddEditNotesDialog,
                        onDatePickerClick = viewModel::onDatePickerClick,
                        dateText = notesDialogUiState.selectedLocalDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)),
                        notes = notesDialogUiState.notes,
                        focusRequester = focusRequester
                    )
                }
                AnimatedVisibility(visible = notesOptionsVisible) {
                    NoteOptionsContent(viewModel.selectedNoteState.collectAsStateWithLifecycle(), viewModel)(this)
                }
            }
        )
    }
}

/**
 * Selects what the body shows from the content state: a spinner while loading, or on success
 * either the paged notes view or the search results list.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NotesScreenContent(
    contentUiState: NotesScreenUiState,
    onPageScrolledTo: (Int) -> Unit,
    onSignInClick: () -> Unit,
    onNoteClick: (CalendarNotes2, Int) -> Unit,
    onNoteOptionsClick: (CalendarNotes2, Int) -> Unit,
    onReminderToggled: (CalendarNotes2, String, Int, Boolean) -> Unit,
    onSyncClick: () -> Unit,
    onReminderSettingsClick: () -> Unit,
) {
    when (contentUiState) {
        NotesScreenUiState.Loading -> LoadingContent()

        is NotesScreenUiState.Success -> {
            // Outside search mode, the column holds an optional sign-in prompt, the pager, a
            // divider and the reminder settings row. The pager's weight of 1f lets it fill the
            // space between them.
            if (!contentUiState.data.isInSearchMode) {
                Column(modifier = Modifier.fillMaxSize()) {
                    if (contentUiState.data.isSignInPromptVisible) {
                        SignInPrompt(
                            text = stringResource(R.string.notes_sign_in_prompt),
                            onSignInClick = onSignInClick
                        )
                    }
                    // An empty page list shows a spinner instead of a pager with zero pages.
                    if (contentUiState.data.notesHashMapList.isEmpty()) {
                        LoadingContent()
                    } else {
                        // initialPage is used only when the pager state is first created. Later
                        // moves driven by the view model go through the LaunchedEffect below, and
                        // the page count is read from the list size.
                        val pagerState = rememberPagerState(initialPage = contentUiState.data.currentPage) { contentUiState.data.notesHashMapList.size }
                        HorizontalPager(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            state = pagerState
                        ) { page ->
                            val notes = contentUiState.data.notesHashMapList[page]
                            // A page whose entry is null shows a spinner instead of a list.
                            notes?.let {
                                NotesListWithLazyColumn(
                                    modifier = Modifier.fillMaxSize(),
                                    grouped = it,
                                    languageCode = contentUiState.data.languageCode,
                                    onClick = { item, header, index -> onNoteClick(item, index) },
                                    onOptionsClick = { item, header, index -> onNoteOptionsClick(item, index) },
                                    onReminderToggled = { item, header, index, enabled ->
                                        onReminderToggled(item, header, index, enabled)
                                    },
                                    lastSyncMillis = contentUiState.data.lastSyncDateTime,
                                    onRetry = onSyncClick
                                )
                            } ?: LoadingContent()
                        }
                        // Animate only when moving to an adjacent page, jump otherwise.
                        LaunchedEffect(contentUiState.data.currentPage) {
                            // With the pager on page 3, a target of 4 or 2 animates the scroll,
                            // while a target of 7 jumps straight there.
                            if (abs(contentUiState.data.currentPage - pagerState.currentPage) == 1) {
                                pagerState.animateScrollToPage(contentUiState.data.currentPage)
                            } else {
                                // A difference of 0 also lands here, so a target equal to the
                                // pager's current page snaps it back to zero offset on that page.
                                pagerState.scrollToPage(contentUiState.data.currentPage, 0f)
                            }
                        }
                        // snapshotFlow emits the current page once at start and then on each
                        // change, so the initial page is reported too. The key is pagerState, so
                        // the collector restarts only if the state object is replaced.
                        LaunchedEffect(pagerState) {
                            snapshotFlow { pagerState.currentPage }.collect { page ->
                                onPageScrolledTo(page)
                            }
                        }
                    }
                    Divider()
                    ReminderSettingsRow(
                        reminderSettingsLabel = contentUiState.data.reminderSettingsText,
                        labelColorRes = contentUiState.data.reminderSettingsTextColorRes,
                        onReminderSettingsClick = onReminderSettingsClick
                    )
                }
            } else {
                // In search mode there is no tab row content, pager or reminder row: only the
                // grouped search results fill the area, using the same callbacks as the paged
                // lists.
                NotesListWithLazyColumn(
                    grouped = contentUiState.data.searchResult,
                    languageCode = contentUiState.data.languageCode,
                    onClick = { item, header, index -> onNoteClick(item, index) },
                    onOptionsClick = { item, header, index -> onNoteOptionsClick(item, index) },
                    onReminderToggled = { item, header, index, enabled ->
                        onReminderToggled(item, header, index, enabled)
                    },
                    lastSyncMillis = contentUiState.data.lastSyncDateTime,
                    onRetry = onSyncClick
                )
            }
        }
    }
}

/**
 * Clickable row that shows a fixed title over a status label taken from state, with a trailing
 * arrow. Both the row and the arrow button call onReminderSettingsClick.
 */
@Composable
fun ReminderSettingsRow(
    reminderSettingsLabel: UiText,
    labelColorRes: Int,
    onReminderSettingsClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onReminderSettingsClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
        ) {
            Text(
                text = stringResource(R.string.reminder_settings_title),
                style = MaterialTheme.typography.titleMedium
            )
            // labelColorRes is a color resource id resolved with colorResource, so it must name a
            // valid color resource.
            Text(
                text = reminderSettingsLabel.resolve(),
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(labelColorRes),
                style = MaterialTheme.typography.labelMedium
            )
        }
        IconButton(
            onClick = onReminderSettingsClick
        ) {
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null
            )
        }
    }
}

/**
 * Shows a full-width spinner while loading. On success, it shows a scrollable row of year tabs
 * that fades out in search mode.
 */
@Composable
fun YearTabRow(
    tabRowUiState: NotesScreenTabRowUiState,
    onYearClick: (Int) -> Unit,
) {
    when (tabRowUiState) {
        NotesScreenTabRowUiState.Loading -> LoadingContent(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        )

        is NotesScreenTabRowUiState.Success -> AnimatedVisibility(
            visible = !tabRowUiState.data.isSearchMode,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // selectedIndex indexes both tabPositions and pageList, so it has to lie within
            // pageList's range for the indicator to be placed.
            ScrollableTabRow(
                selectedTabIndex = tabRowUiState.data.selectedIndex,
                containerColor = primaryColor(),
                contentColor = onPrimaryColor(),
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[tabRowUiState.data.selectedIndex])
                    )
                },
                tabs = {
                    tabRowUiState.data.pageList.forEachIndexed { index, (label, year) ->
                        Tab(
                            selected = index == tabRowUiState.data.selectedIndex,
                            onClick = { onYearClick(year) },
                            text = { Text(text = label) }
                        )
                    }
                }
            )
        }
    }
}

/**
 * While loading, it shows a spinner. On success, two animated bars swap on isSearchMode, a back
 * handler runs during search, and an effect focuses the search field when search mode starts.
 */
@Composable
fun NotesScreenTopBar(
    uiState: NotesScreenTopBarUiState,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    onExitSearchClick: () -> Unit,
    onSearch: (String) -> Unit,
    onAddNotesClick: () -> Unit,
) {
    // This requester belongs to the search field only and is separate from the dialog's requester
    // in NotesScreen.
    val focusRequester = remember { FocusRequester() }
    when (uiState) {
        // Loading shows a spinner in place of the top bar.
        NotesScreenTopBarUiState.Loading -> Row {
            CircularProgressIndicator()
        }

        is NotesScreenTopBarUiState.Success -> {
            // The search bar slides in from the right edge (offset +width) while the title bar
            // slides out to the left (offset -width), and the reverse happens on exit.
            AnimatedVisibility(
                visible = uiState.isSearchMode,
                enter = slideInHorizontally(initialOffsetX = { it }),
                exit = slideOutHorizontally(targetOffsetX = { it })
            ) {
                SearchTopBar(
                    onExitSearchMode = onExitSearchClick,
                    searchText = uiState.searchQuery,
                    onSearch = onSearch,
                    focusRequester = focusRequester
                )
            }
            AnimatedVisibility(
                visible = !uiState.isSearchMode,
                enter = slideInHorizontally(initialOffsetX = { -it }),
                exit = slideOutHorizontally(targetOffsetX = { -it })
            ) {
                TitleTopAppBar(
                    title = UiText.ResourceText(R.string.notes),
                    onBackClick = onBackClick,
                    onSearchClick = onSearchClick,
                    onAddNotesClick = onAddNotesClick
                )
            }
            // Back first clears the search text, then leaves search mode.
            BackHandler(enabled = uiState.isSearchMode) {
                if (uiState.searchQuery.isNotEmpty()) {
                    onSearch("")
                } else {
                    onExitSearchClick()
                }
            }
            // Runs each time isSearchMode changes, but only when search mode starts. The 200 ms
            // wait lets the entering search bar compose its field before focus is requested.
            LaunchedEffect(uiState.isSearchMode) {
                if (uiState.isSearchMode) {
                    delay(200L)
                    focusRequester.requestFocus()
                }
            }
        }
    }
}

/**
 * Top app bar on the primary color with a back button, the resolved title, and search and add
 * actions tinted with the on-primary color.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitleTopAppBar(
    title: UiText,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    onAddNotesClick: () -> Unit,
) {
    TopAppBar(
        title = {
            AutoSizeText(
                text = title.resolve(),
                fontSizeRange = FontSizeRange(min = 18.sp, max = 20.sp, step = 0.5.sp),
                color = onPrimaryColor(),
                maxLines = 1
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onBackClick
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Back"
                )
            }
        },
        actions = {
            Row(
                modifier = Modifier.wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = onSearchClick,
                    colors = IconButtonDefaults.iconButtonColors(contentColor = onPrimaryColor())
                ) {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = stringResource(R.string.common_search_hint)
                    )
                }
                IconButton(
                    onClick = onAddNotesClick,
                    colors = IconButtonDefaults.iconButtonColors(contentColor = onPrimaryColor())
                ) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = stringResource(R.string.common_add)
                    )
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = primaryColor()),
    )
}

/**
 * Top app bar holding the search field. The text is owned by the caller: every edit is sent
 * through onSearch, and the shown text comes back as searchText.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchTopBar(
    onExitSearchMode: () -> Unit,
    searchText: String,
    onSearch: (String) -> Unit,
    focusRequester: FocusRequester,
) {
    TopAppBar(
        title = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(primaryColor()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The field shows searchText and reports each change straight to onSearch. Focus
                // is controlled from NotesScreenTopBar through focusRequester.
                SearchTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize()
                        .padding(2.dp),
                    hint = stringResource(R.string.common_search_hint),
                    text = searchText,
                    textStyle = TextStyle.Default.copy(color = onPrimaryColor()),
                    focusRequester = focusRequester,
                    onValueChange = { onSearch(it) }
                )
            }
        },
        navigationIcon = {
            IconButton(
                onClick = {
                    if (searchText.isNotEmpty()) {
                        onSearch("")
                    } else {
                        onExitSearchMode()
                    }
                }
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = primaryColor()),
    )
}
