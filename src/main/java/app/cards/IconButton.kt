/*
 * Material 3 buttons that show an icon, a fixed gap and a text label inside a fully rounded shape,
 * coloured from app resources. IconButton draws the button, and DirectionalIconButton calls it
 * with LocalLayoutDirection set, so the icon and label swap sides for right-to-left layouts.
 */
package app.cards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.defaultElevation
import com.velrobex.thailandcalendar.R

/**
 * The modifier and onClick go straight to the Material 3 Button, and the icon, spacer and label
 * sit in the button's row content.
 */
@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    label: String,
    description: String? = null,
    onClick: () -> Unit
) {
    // Elevation drops to zero while pressed, so the button seems to sink on tap; the resting
    // elevation comes from the theme's defaultElevation().
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = defaultElevation(),
            pressedElevation = 0.dp
        ),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.button_day_night),
            contentColor = colorResource(R.color.text_primary)
        ),
        shape = CircleShape,
        contentPadding = ButtonDefaults.ContentPadding
    ) {
        // The icon uses the same tint as the label text so both match, and a null description
        // leaves the icon without an accessibility label.
        Icon(
            painter = icon,
            contentDescription = description,
            modifier = Modifier.size(ButtonDefaults.IconSize),
            tint = colorResource(R.color.text_primary)
        )
        // IconSize and IconSpacing are the Material 3 defaults for an icon placed before button
        // text.
        Spacer(Modifier.size(ButtonDefaults.IconSpacing))
        Text(label)
    }
}

// Shows the button with its content laid out in the given direction.
@Composable
fun DirectionalIconButton(
    modifier: Modifier = Modifier,
    layoutDirection: LayoutDirection = LayoutDirection.Ltr,
    icon: Painter,
    label: String,
    description: String? = null,
    onClick: () -> Unit
) {
    // Any value other than Rtl falls to the else branch and forces Ltr, so the Ltr default
    // overrides an inherited right-to-left direction.
    if (layoutDirection == LayoutDirection.Rtl) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            IconButton(modifier, icon, label, description, onClick)
        }
    } else {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            IconButton(modifier, icon, label, description, onClick)
        }
    }
}
