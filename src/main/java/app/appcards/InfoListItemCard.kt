/*
 * Draws one tappable list row: a circular leading picture, then a title with an optional
 * description beside it. At most one picture source is used, chosen by the `when` below. If the
 * URL is blank and both the painter and the vector are null, no picture is drawn and the text
 * starts at the row's edge. Both texts are `UiText` values, resolved during composition.
 */
package app.appcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.home.UiText
import coil.compose.AsyncImage

/**
 * A list card: a leading picture (the image URL when given, else the painter, else the vector on a
 * coloured circle), then the title and the description.
 */
@Composable
fun InfoListItemCard(
    modifier: Modifier,
    cardViewOnClickListener: () -> Unit,
    imageResId: Painter?,
    imageUrl: String?,
    imageVector: ImageVector?,
    imageModifier: Modifier = Modifier.size(40.dp),
    imageResIdBackgroundColor: Color?,
    title: UiText,
    desc: UiText,
) {
    // The 2dp vertical padding is added to the caller's modifier, so cards stacked in a column end
    // up 4dp apart.
    Card(onClick = cardViewOnClickListener, modifier = modifier.padding(vertical = 2.dp)) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            when {
                // `isNullOrBlank` sends an empty or whitespace-only URL on to the painter branch.
                // The painter also serves as the placeholder and error image, so with a null
                // painter nothing shows while the image loads or after it fails.
                !imageUrl.isNullOrBlank() -> AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = imageModifier.clip(CircleShape),
                    placeholder = imageResId,
                    error = imageResId,
                )
                // With the default `imageModifier` the clipped picture is a 40dp circle.
                imageResId != null -> Image(painter = imageResId, contentDescription = null, modifier = imageModifier.clip(CircleShape))
                // The background is applied before the padding, so the coloured circle fills the
                // whole `imageModifier` size and the glyph sits inside it. With the default 40dp
                // size the glyph is 28dp. A null colour leaves the white glyph on a transparent
                // circle.
                imageVector != null -> Icon(
                    imageVector = imageVector,
                    contentDescription = null,
                    modifier = imageModifier
                        .background(imageResIdBackgroundColor ?: Color.Transparent, CircleShape)
                        .padding(6.dp),
                    tint = Color.White,
                )
            }
            // `weight(1f)` gives the text column all the width that the picture leaves, so long
            // titles wrap instead of pushing past the card.
            Column(modifier = Modifier.padding(start = 8.dp).weight(1f)) {
                Text(text = title.resolve(), style = MaterialTheme.typography.titleSmall)
                val description = desc.resolve()
                // A blank description adds no second line, so the title alone is centred against
                // the picture.
                if (description.isNotBlank()) {
                    Text(text = description, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
