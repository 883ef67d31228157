/*
 * Builds the notes screen from the view model's homePageView and three actions that open a
 * calendar event, dismiss the sheet and hide the sheet, each routed through the view model.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.runtime.Composable
import com.velrobex.yunocalendar.revamp.ui.notescompose.NotesScreen
import y4.h_2
import y4.x_2

class NotesSheetContent(
    private val viewModel: Main2ViewModel,
    private val navigator: x_2
) {

    @Composable
    operator fun invoke(entry: h_2) {
        NotesScreen(
            OpenCalendarEventAction(viewModel, navigator),
            DismissSheetAction(viewModel),
            HideSheetAction(viewModel),
            homePageView = viewModel.homePageView
        )
    }
}
