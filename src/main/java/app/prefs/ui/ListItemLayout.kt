/*
 * Lays out one list row: an optional leading slot, a text slot taking the leftover width, and an
 * optional trailing slot, all vertically centered. The row's minimum height and the leading slot's
 * width are derived from the shared Dp constants, so changing one constant moves several slots.
 */
package app.prefs.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public object ListItemLayout {
    public val TallItemHeight: Dp = 48.dp

    public val TallerItemHeight: Dp = 56.dp

    public val ItemHeight: Dp = 40.dp

    public val HorizontalPadding: Dp = 16.dp

    public val VerticalPadding: Dp = 8.dp

    /**
     * StartPadding, EndPadding and BottomPadding all chain back to HorizontalPadding, so each is
     * 16dp.
     */
    public val StartPadding: Dp = HorizontalPadding

    public val EndPadding: Dp = StartPadding

    public val BottomPadding: Dp = EndPadding

    @Composable
    public fun layoutItem(
        modifier: Modifier = Modifier,
        leading: (@Composable () -> Unit)? = null,
        text: @Composable () -> Unit,
        trailing: (@Composable () -> Unit)? = null
    ) {
        // The minimum height is 48dp for a text-only row and 56dp once a leading slot is present.
        Row(
            modifier = modifier.heightIn(
                min = if (leading == null) ListItemLayout.TallItemHeight else ListItemLayout.TallerItemHeight
            )
        ) {
            if (leading != null) {
                // Reserves at least 56dp of width for the leading content (16dp padding plus 40dp
                // item height), with 8dp above and below.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .widthIn(min = HorizontalPadding + ItemHeight)
                        .padding(start = HorizontalPadding, top = VerticalPadding, bottom = VerticalPadding),
                    contentAlignment = Alignment.CenterStart
                ) {
                    leading()
                }
            }
            // weight(1f) gives the text all the width the other slots leave, which pushes the
            // trailing slot to the row's end.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(start = StartPadding, end = EndPadding),
                contentAlignment = Alignment.CenterStart
            ) {
                text()
            }
            if (trailing != null) {
                // The trailing slot's end padding is BottomPadding, which is 16dp.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = BottomPadding)
                ) {
                    trailing()
                }
            }
        }
    }
}
