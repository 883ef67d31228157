package app.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The error's message, centred in the space given (the notes dialogs' error state). */
@Composable
fun ErrorContent(modifier: Modifier, message: UiText) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(message.resolve(), Modifier.padding(16.dp), textAlign = TextAlign.Center)
    }
}
