package search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle

/**
 * One-line search field: shows the hint while the text is empty and hands every edit to
 * onValueChange; focusRequester lets the caller focus it.
 */
@Composable
fun SearchTextField(
    modifier: Modifier,
    hint: String,
    text: String,
    textStyle: TextStyle,
    focusRequester: FocusRequester,
    onValueChange: (String) -> Unit,
) {
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier.focusRequester(focusRequester),
        textStyle = textStyle,
        singleLine = true,
        cursorBrush = SolidColor(textStyle.color),
        decorationBox = { field ->
            Box {
                if (text.isEmpty()) Text(text = hint, style = textStyle.copy(color = textStyle.color.copy(alpha = 0.6f)))
                field()
            }
        }
    )
}
