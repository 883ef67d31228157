/*
 * Holds adContent, a composable lambda that draws only an empty Spacer, full width and 200 dp
 * tall, reserving that space.
 */
package app.calendarmonth.flow

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableHolder {
    val adContent: @Composable () -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(200.dp))
    }
}
