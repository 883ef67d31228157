/*
 * Composable content lambda that shows the notes screen and wires its open, add and dismiss
 * callbacks to actions built from the view model and controller.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.ui.notescompose.NotesScreen
import kotlin.jvm.internal.Lambda
import o0.i_2
import y4.h_2
import y4.x_2

internal class NotesScreenContent(private val viewModel: Main2ViewModel, private val controller: x_2): Lambda<Unit>(3), Function3<h_2, i_2, Int, Unit> {
    override fun invoke(
        it: h_2,
        call: i_2,
        changed: Int
    ) {
        // Each invocation creates new action objects.
        NotesScreen(OpenNotesAction(viewModel, controller), OnAddAction(viewModel), OnDismissAction(viewModel), null, viewModel.view, call, 0, 8, )
    }

}
