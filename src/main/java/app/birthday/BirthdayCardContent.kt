/*
 * Draws the add/edit birthday form as one vertical column and keeps no state of its own. The name
 * is read from and written to nameState, the date comes from calendar, and every action goes back
 * out through callbacks. Both the keyboard's Next action and the date button hand the current
 * calendar to onDateChanged. The save button is enabled only while the typed name is not blank.
 */
package app.birthday

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrobex.thailandcalendar.R
import app.birthday.DateLabelComposable
import app.birthday.SaveBirthdayAction
import java.util.Calendar

/**
 * Content of the birthday card: title, name field, date button and the
 * add/save and cancel buttons.
 */

@Composable
fun BirthdayCardContent(
    isNew: Boolean,
    textColor: Color,
    accentColor: Color,
    nameState: MutableState<String>,
    onCancel: () -> Unit,
    focusManager: FocusManager,
    onDateChanged: (Calendar) -> Unit,
    calendar: Calendar,
    onSaveBirthday: (name: String, birthday: Calendar) -> Unit
) {

    // The gradient is applied before the 16dp padding, so it fills the padded area out to the
    // edges while the children are inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                Brush.verticalGradient(
                    listOf(
                        BirthdayColors.gradientStart,
                        BirthdayColors.gradientEnd
                    )
                )
            )
            .padding(16.dp),
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        // isNew chooses both this title and the confirm button's label, so one form serves both
        // adding and editing.
        Text(
            text = if (isNew) stringResource(R.string.birthday_dialog_title_new) 
                  else stringResource(R.string.birthday_dialog_title_edit),
            modifier = Modifier.Companion
                .wrapContentSize()
                .padding(top = 72.dp, bottom = 32.dp),
            color = textColor,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Companion.Center
        )

        // Arguments are passed by position, so their order must match BirthdayTextField's
        // parameter list. remember, keyed on nameState, keeps one setter lambda across
        // recompositions and builds a new one only if a different state object is passed in.
        // Because nameState.value is read during composition, each keystroke recomposes this
        // function and refreshes the save button's enabled state. On Next, focus is cleared first
        // and then onDateChanged runs, just as when the date button is tapped.
        BirthdayTextField(
            Modifier.Companion
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 6.dp),
            nameState.value,
            remember(nameState) { { name: String -> nameState.value = name } },
            stringResource(R.string.birthday_name_hint),
            LocalTextStyle.current.copy(color = accentColor, textAlign = TextAlign.Companion.Center),
            KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            KeyboardActions(
                onNext = {
                    focusManager.clearFocus()
                    onDateChanged(calendar)
                }
            ),
            true
        )

        // Tapping passes the same calendar object to onDateChanged; nothing in this composable
        // chooses a new date itself.
        TextButton(
            onClick = { onDateChanged(calendar) },
            modifier = Modifier.Companion
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(textColor, RoundedCornerShape(8.dp))
        ) {
            // Receives the calendar and accentColor; the rounded textColor background behind it
            // comes from the button's modifier.
            DateLabelComposable(calendar, accentColor)
        }

        // SaveBirthdayAction is given the state object rather than its current text, so it can
        // read the name as it stands when the click happens. Example: a name of "  " is blank, so
        // the button is disabled and shows the disabled_button colour, while "Ann" enables it.
        Button(
            onClick = SaveBirthdayAction(
                onSaveBirthday = onSaveBirthday,
                calendar = calendar,
                nameState = nameState,
            ),
            modifier = Modifier.Companion
                .padding(start = 32.dp, top = 48.dp, end = 32.dp, bottom = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            enabled = nameState.value.isNotBlank(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = textColor,
                disabledContainerColor = colorResource(R.color.disabled_button)
            )
        ) {
            // The label colour repeats the enabled test: BirthdayColors.colorAccent while the name
            // is not blank, otherwise textColor, which is also the enabled button's container
            // colour.
            Text(
                text = stringResource(if (isNew) R.string.common_add else R.string.common_save),
                color = if (nameState.value.isNotBlank())
                    BirthdayColors.colorAccent else textColor
            )
        }

        // Cancel only calls onCancel and leaves nameState and calendar as they are.
        TextButton(onClick = onCancel) {
            // Uses the platform's android.R.string.cancel, so the text follows the device language
            // without an app string.
            Text(
                text = stringResource(android.R.string.cancel),
                color = textColor
            )
        }
    }
}
