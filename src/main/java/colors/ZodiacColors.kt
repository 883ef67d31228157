package colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.velrobex.thailandcalendar.R

/** Text colour of the Chinese zodiac card. */
@Composable
fun getZodiacTextColor(): Color = colorResource(R.color.colorZodiacText)
