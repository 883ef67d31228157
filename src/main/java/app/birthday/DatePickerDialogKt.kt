/*
 * Shows a modal dialog for entering a titled date, with an editable title field, a button showing
 * the calendar's date, Cancel and Add buttons, and a round icon drawn over the top of the card.
 * Only the title is held in state here. The Calendar is only read for display and handed on to
 * onSelectCalendarClicked, onButtonClick and the keyboard action, so any date change must come
 * from the caller and a later recomposition. CalendarTextField wraps BasicTextField on a white
 * rounded surface and can draw a hint over it. SelectionValidityListener updates the hint flag
 * whenever focus changes.
 */
package app.birthday

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.google.android.gms.internal.ads.dialogHeaderIcon
import java.text.DateFormat
import java.util.Calendar

/**
 * Dismissing by back press or an outside tap calls onDismiss, while Cancel calls onNegativeClick,
 * so callers can tell the two apart. The typed title lives only as long as this composition.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun DatePickerDialog(
    isNew: Boolean = true,
    title: String = "",
    calendar: Calendar = Calendar.getInstance(),
    onSelectCalendarClicked: (Calendar) -> Unit,
    onDismiss: () -> Unit,
    onNegativeClick: () -> Unit,
    onButtonClick: (String, Calendar) -> Unit,
) {
    val borderColor = Color.White
    val contentColor = Color.Black
    val focusManager = LocalFocusManager.current
    // The title parameter seeds this state only on first composition, and a different title passed
    // later is ignored. The field shows this value and reports edits to DateTextUpdater, which is
    // given this same state.
    val titleState = remember {
        mutableStateOf(title)
    }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 4.dp,
                    top = 16.dp,
                    end = 4.dp,
                    bottom = 48.dp,
                )
        ) {
            // Card with the round header icon drawn over its top edge
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Padding the card down by DialogCardTopPadding leaves room above it for the
                // top-centered icon. The icon is drawn after the card and so sits on top of it.
                // The inner Column adds the same top padding again to keep the title below the
                // icon.
                Card(
                    modifier = Modifier
                        .padding(top = DialogCardTopPadding)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(4.dp, borderColor),
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 16.dp,
                                top = DialogCardTopPadding,
                                end = 16.dp,
                                bottom = 16.dp,
                            )
                    ) {
                        // Title
                        CalendarTextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                            text = titleState.value,
                            onValueChange = DateTextUpdater(titleState),
                            textStyle = TextStyle(color = contentColor),
                            // Next moves on and, with a name typed, opens the date picker.
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                            keyboardActions = KeyboardActions(onNext = BirthdayDateSubmitAction(focusManager, onSelectCalendarClicked, calendar, titleState)),
                            singleLine = true,
                        )
                        // Date
                        TextButton(onClick = {
                            onSelectCalendarClicked(
                                calendar
                            )
                        }) {
                            // The date is formatted in the default locale's default date style and
                            // re-read from calendar.time on each recomposition. A change made to
                            // the same Calendar object therefore shows only after something
                            // recomposes this dialog.
                            Text(
                                text = DateFormat.getDateInstance().format(calendar.time),
                                color = contentColor,
                            )
                        }
                        Row {
                            TextButton(onClick = onNegativeClick) {
                                Text(
                                    text = stringResource(id = android.R.string.cancel),
                                    color = contentColor,
                                )
                            }
                            // Focus is cleared first, so the title field loses focus and its focus
                            // listener runs before the caller receives the current title and the
                            // same calendar.
                            Button(
                                onClick = {
                                    focusManager.clearFocus()
                                    onButtonClick(titleState.value, calendar)
                                },
                                content = AddButtonContentHolder.addButtonContent,
                            )
                        }
                    }
                }
                // Modifier order matters here. size fixes the outer bounds, background and border
                // fill that whole circle, and the trailing 24 dp padding only insets the glyph
                // inside it. A null contentDescription marks the icon as decorative for
                // accessibility services.
                Icon(
                    imageVector = dialogHeaderIcon(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(DialogIconSize)
                        .background(DialogIconBackground, CircleShape)
                        .border(4.dp, borderColor, CircleShape)
                        .padding(24.dp),
                    tint = borderColor,
                )
            }
        }
    }
}

/**
 * The caller's modifier goes on the inner Box, not the Surface, so its padding lands inside the
 * white rounded background. For example, the dialog's 8 dp padding insets the text within the
 * white area. maxLines only limits lines when singleLine is false.
 */
@Composable
fun CalendarTextField(
    modifier: Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    hint: String = "",
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
) {
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = Color.White,
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.CenterStart,
        ) {
            // Whether the hint is shown over the empty, unfocused field
            val selectionIsValid = remember {
                // Computed once on first composition, with no keys. For hint "Name" and empty text
                // it starts true, and after that only focus events change it. The dialog passes no
                // hint, so there it stays false and no hint is ever drawn.
                mutableStateOf(hint.isNotEmpty() && text.isEmpty())
            }
            Row {
                // The listener copies text when it is built, so keying on text rebuilds it after
                // each edit. A later focus change then judges the current text rather than the
                // text from first composition.
                val focusListener = remember(selectionIsValid, hint, text) {
                    SelectionValidityListener(
                        hint = hint,
                        text = text,
                        valid = selectionIsValid,
                    )
                }
                // The wrapper is rebuilt only when a non-equal onValueChange arrives, so
                // BasicTextField keeps the same lambda across recompositions otherwise.
                val valueChangeListener = remember(onValueChange) {
                    { value: String -> onValueChange(value) }
                }
                BasicTextField(
                    value = text,
                    onValueChange = valueChangeListener,
                    modifier = Modifier.onFocusChanged(focusListener),
                    textStyle = textStyle,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    cursorBrush = SolidColor(textStyle.color),
                )
            }
            // The hint is drawn after the Row inside the Box, so it overlays the field at its
            // start edge instead of taking space beside it.
            if (selectionIsValid.value) {
                Text(
                    text = hint,
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = HintTextColor,
                    ),
                )
            }
        }
    }
}
