/*
 * Renders a moon-phase row from one string holding an icon key and a label separated by three
 * spaces. The key picks the icon vector and its tint, and the label is drawn beside the icon.
 * Null, blank or malformed input renders nothing.
 */
package app.ui.home

import androidx.appcompat.widget.p1_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.ads.jj1
import com.google.android.gms.internal.ads.mk0
import com.google.android.gms.internal.ads.ox0
import com.google.android.gms.internal.ads.yg0
import moonfirstquarter.MoonFirstQuarterIcon
import moonnew.MoonNewIcon

@Composable
fun ShowMoonPhase(phaseName: String?) {
    if (!phaseName.isNullOrBlank()) {
       // Expected format: "<icon name>   <label>"
       val parts = phaseName.split("   ")
        // Exactly two parts are required, so "MoonFull   Full moon" draws, while a label that
        // itself contains three spaces splits into three parts and draws nothing.
        if (parts.size == 2) {
            val icon = parts[0]
            val text = parts[1]

            Row(
                modifier = Modifier
                    .wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unknown keys fall to the else branch. Only "MoonNew" gets the first tint, and
                // every other key, unknown ones included, gets the second.
                Icon(
                    modifier = Modifier
                        .size(18.dp),
                    imageVector = when (icon) {
                        "MoonNew" -> MoonNewIcon.getImageVector()
                        "MoonThirdQuarter" -> jj1.b()
                        "MoonFirstQuarter" -> MoonFirstQuarterIcon.getImageVector()
                        "MoonFull" -> ox0.l()
                        else -> yg0.i()
                    },
                    tint = if (icon == "MoonNew") mk0.c(0xFF555555) else mk0.c(0xFFFBC02D),
                    contentDescription = "")
                Text(
                    text = p1_2.c("  ", text),
                    color = MaterialTheme.colors.onSurface,
                )
            }
        }
    }
}
