/*
 * Lazy list header item that chooses what to show above the notes from the last sync time and
 * whether any date keys exist. A positive time with notes shows LastSyncText. A negative time with
 * notes shows a centred sync error message that calls onRetry when tapped. Every branch ends with
 * a full-width 36 dp spacer. When Compose reports no change and the composer can skip, the whole
 * group is skipped instead.
 */
package app.notes3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

class NotesHeaderLambda(
    private val lastSyncMillis: Long,
    private val notesByDate: LinkedHashMap<String, ArrayList<CalendarNotes2>>,
    private val flags: Int,
    private val onRetry: () -> Unit,
): (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(header: LazyItemScope, composer: Composer, changed: Int) {
        // The body runs unless the masked changed bits equal 16 and the composer allows skipping.
        if (changed and 0x51 != 0b10000 || !composer.skipping) {
            when {
                (lastSyncMillis > 0L && notesByDate.isNotEmpty()) -> {
                    // Example: lastSyncMillis 1000 with one date key lands here, while zero, or a
                    // positive time with an empty map, falls through to the plain spacer.
                    LastSyncText(
                        lastSyncMillis = lastSyncMillis,
                        composer = composer,
                        changed = flags shr 18 and 14
                    )
                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp))
                }
                // A negative time selects the sync error text, but only when notes exist; with an
                // empty map only the spacer is shown.
                lastSyncMillis < 0L -> {
                    if (notesByDate.isNotEmpty()) {
                        Text(
                            text = stringResource(R.string.data_sync_error),
                            modifier = Modifier
                                .padding(16.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .clickable(onClick = onRetry),
                            color = colorResource(R.color.text_colorPrimary),
                            textAlign = TextAlign.Center,
                        )
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .height(36.dp))
                    } else {
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .height(36.dp))
                    }
                }
                else -> {
                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp))
                }
            }
            // Returning here keeps skipToGroupEnd for the skipped case only.
            return
        }
        composer.skipToGroupEnd()
    }
}
