/*
 * Turns the entries of a calendar day (birthdays, CalvoRio items and timed events) into full-width
 * InfoListItemCard rows, and each row passes its own item back through onClick when tapped.
 * Birthday and event cards draw a vector icon, sized from a shared dimension, on a coloured
 * background. The CalvoRio card instead supplies a drawable and an image URL and leaves the vector
 * and background null.
 */
package app.calendar.celldetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cake
import androidx.compose.material.icons.filled.Event
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.appcards.InfoListItemCard
import app.calendar.agenda.BirthdayEventData
import app.calendar.agenda.TimedEventData
import app.ui.home.UiText
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem

/**
 * Birthday rows show the cake icon on the birthday colour, with ageInYears passed unchanged as the
 * second line.
 */
@Composable
fun BirthdayCard(birthday: BirthdayEventData, onClick: (BirthdayEventData) -> Unit) {
    val imageSize = dimensionResource(R.dimen.information_list_item_card_image_size)
    // Horizontal padding of 0.dp adds no inset, so the card spans whatever width its parent gives.
    InfoListItemCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 0.dp),
        cardViewOnClickListener = { onClick(birthday) },
        imageResId = null,
        imageUrl = null,
        imageVector = Icons.Filled.Cake,
        imageModifier = Modifier.size(imageSize),
        imageResIdBackgroundColor = colorResource(R.color.birthday_color),
        title = UiText.DynamicString(birthday.name),
        desc = UiText.DynamicString(birthday.ageInYears)
    )
}

/**
 * No imageModifier is set here, unlike the other two cards, so the image size is left to
 * InfoListItemCard.
 */
@Composable
fun CalvoRioCard(calvoRioItem: CalvoRioItem, onClick: (CalvoRioItem) -> Unit) {
    // painterResource needs calvoRioItem.imageResId to name a drawable it can load.
    InfoListItemCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 0.dp),
        cardViewOnClickListener = { onClick(calvoRioItem) },
        imageResId = painterResource(calvoRioItem.imageResId),
        imageUrl = calvoRioItem.imageUrl,
        imageVector = null,
        imageResIdBackgroundColor = null,
        title = UiText.DynamicString(calvoRioItem.title),
        desc = UiText.DynamicString(calvoRioItem.description)
    )
}

/**
 * The event's stored colour int goes through Compose Color(Int), which reads it as ARGB, to tint
 * the icon background.
 */
@Composable
fun YunoEventCard(yunoEventEvent: TimedEventData, onClick: (TimedEventData) -> Unit) {
    val imageSize = dimensionResource(R.dimen.information_list_item_card_image_size)
    InfoListItemCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 0.dp),
        cardViewOnClickListener = { onClick(yunoEventEvent) },
        imageResId = null,
        imageUrl = null,
        imageVector = Icons.Filled.Event,
        imageModifier = Modifier.size(imageSize),
        imageResIdBackgroundColor = Color(yunoEventEvent.ncCalendarEvent.color),
        title = UiText.DynamicString(yunoEventEvent.ncCalendarEvent.title),
        // The description line is only shown above the time when it has visible text
        desc = if (yunoEventEvent.ncCalendarEvent.description.isNotBlank()) {
            // For example, the description "Team sync" with the time text "10:00" becomes "Team
            // sync\n10:00", which is two lines on the card.
            UiText.DynamicString(yunoEventEvent.ncCalendarEvent.description + "\n" + yunoEventEvent.formattedTimeString)
        } else {
            // An empty or whitespace-only description falls back to the time text alone, so the
            // card has no empty first line.
            UiText.DynamicString(yunoEventEvent.formattedTimeString)
        }
    )
}
