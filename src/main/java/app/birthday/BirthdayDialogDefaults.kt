package app.birthday

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Sizes and colours of the birthday dialog: the round header icon sits half over the card's top edge. */
val DialogIconSize = 96.dp
val DialogCardTopPadding = DialogIconSize / 2
val DialogIconBackground: Color = BirthdayColors.colorPrimary
val HintTextColor: Color = Color.Gray
