/*
 * Holds Compose state for a progress dialog and an alert dialog: both visibility flags start
 * false, and the title, message and both button texts start as empty strings, so Compose readers
 * recompose when any value is written.
 */
package ui.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class BaseComposeUiState(
    val progressDialogVisibilityState: MutableState<Boolean> = mutableStateOf(false),
    val alertDialogVisibilityState: MutableState<Boolean> = mutableStateOf(false),
    val alertDialogTitleState: MutableState<String> = mutableStateOf(""),
    val alertDialogMessageState: MutableState<String> = mutableStateOf(""),
    val alertDialogConfirmButtonTextState: MutableState<String> = mutableStateOf(""),
    val alertDialogDismissButtonTextState: MutableState<String> = mutableStateOf(""),
)
