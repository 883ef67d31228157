/*
 * Builds the Jetpack Compose pieces of a calendar home screen: image banners, dismissible prompt
 * cards, a quick-access button row, and horizontal sections for birthdays, upcoming events,
 * festivals and notes. Each section takes a nullable showContent flag. Null draws
 * SectionPlaceholder, true draws a header row and a LazyRow of item cards, and false draws
 * nothing. The prompts wrap InfoDialog in AnimatedVisibility, so their strings and layout exist
 * only while shown, and the banners share IconTextButton. Every click goes up through callback
 * parameters; the only state kept here is a set of remembered click lambdas and
 * ReminderIntroDialog's one-shot effect.
 */
package app.calendar.home2

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import androidx.compose.material.icons.filled.Cake
import androidx.compose.material.icons.filled.Share
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem

import app.birthday.BirthdayListItem
import app.calendar.CalendarHelper
import app.calendar.year.CalendarDateUtils
import iconify.MdiIcon as IconifyIcon
import app.appcards.InfoListItemCard
import app.ui.home.UiText
import app.ui.theme.AppColors
import dimens.defaultButtonElevation
import app.ui.theme.defaultCardElevation
import calendar.cell.AutoSizeText
import calendar.cell.FontSizeRange

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * These are rounded-corner shapes, not spacing values, with the radius given in each name.
 * spacing16 is the outline of InfoDialog's card and spacing12 the outline and clip of the
 * quick-access icon tiles.
 */
val spacing16 = RoundedCornerShape(16.dp)
val spacing12 = RoundedCornerShape(12.dp)
val spacing8 = RoundedCornerShape(8.dp)

/**
 * Shows the new-version prompt only while showDialog is true. The OK button calls onClick and the
 * close icon calls onDismiss. Neither one changes showDialog, so the prompt stays on screen until
 * the caller sets showDialog to false.
 */
@Composable
fun NewVersionDialog(
  showDialog: Boolean,
  onClick: () -> Unit,
  onDismiss: () -> Unit,
) {
  // This is the platform's own OK string resource id. It is turned into text inside the visible
  // block below, together with the other labels.
  val okLabel = android.R.string.ok
  AnimatedVisibility(
    visible = showDialog,
  ) {
    // The strings are looked up inside AnimatedVisibility, so they are resolved only while the
    // content is composed, which includes the exit animation.
    val titleString = stringResource(id = R.string.new_version_available)
    val messageString = stringResource(id = R.string.download_new_version_question)
    val okString = stringResource(id = okLabel)

    InfoDialog(
      title = titleString,
      description = messageString,
      buttonText = okString,
      image = {
        Icon(
          imageVector = Icons.Filled.Refresh,
          contentDescription = null,
        )
      },
      onButtonClick = onClick,
      onDismiss = onDismiss,
    )
  }
}

/**
 * Passes title = null, so InfoDialog skips its title Text and shows only the description above the
 * download button, with a date icon at the top start.
 */
@Composable
fun CalendarDataDialog(
  showDialog: Boolean,
  onClick: () -> Unit,
  onDismiss: () -> Unit,
) {
  AnimatedVisibility(
    visible = showDialog,
  ) {
    val titleString = stringResource(id = R.string.calendar_data_new_data_available_prompt_message)
    val buttonText = stringResource(id = R.string.calendar_data_download_button_text)

    InfoDialog(
      title = null,
      description = titleString,
      buttonText = buttonText,
      image = {
        Icon(
          imageVector = Icons.Filled.DateRange,
          contentDescription = null,
        )
      },
      onButtonClick = onClick,
      onDismiss = onDismiss,
    )
  }
}

/**
 * Draws a 50dp-high, full-width banner with 32dp rounded corners and the discover drawable behind
 * the text. enabled = false only turns off IconTextButton's image tint. The banner still responds
 * to clicks, because IconTextButton's clickable does not read enabled.
 */
@Composable
fun DiscoverShortcut(
  showDialog: Boolean,
  onClick: () -> Unit,
) {
  AnimatedVisibility(
    visible = showDialog,
  ) {
    val text = stringResource(id = R.string.discover_shortcut_text)
    val image = painterResource(id = R.drawable.discover_shortcut)
    IconTextButton(
      modifier = Modifier
        .padding(
          horizontal = 8.dp,
          vertical = 8.dp,
        )
        .fillMaxWidth()
        .height(50.dp),
      title = text,
      buttonShape = RoundedCornerShape(32.dp),
      painter = image,
      enabled = false,
      onClick = onClick,
    )
  }
}

/**
 * Same banner layout as DiscoverShortcut, with its own label and drawable. The image is untinted
 * for the same reason, and clicks still reach onClick.
 */
@Composable
fun GenericPrintShortcut(
  showDialog: Boolean,
  onClick: () -> Unit,
) {
  AnimatedVisibility(
    visible = showDialog,
  ) {
    val text = stringResource(id = R.string.generic_print_banner_label)
    val image = painterResource(id = R.drawable.generic_print_shortcut)
    IconTextButton(
      modifier = Modifier
        .padding(
          horizontal = 8.dp,
          vertical = 8.dp,
        )
        .fillMaxWidth()
        .height(50.dp),
      title = text,
      buttonShape = RoundedCornerShape(32.dp),
      painter = image,
      enabled = false,
      onClick = onClick,
    )
  }
}

/**
 * Builds a 180dp-wide birthday card through InfoListItemCard. It shows a cake icon on the birthday
 * color, the birthday's content as the title, and a description that joins the formatted date and
 * the days-to-go phrase. The whole card reports the item through onClick.
 */
@Composable
fun BirthdayCard(
  birthdayListItem: BirthdayListItem,
  locale: Locale,
  onClick: (BirthdayListItem) -> Unit,
) {
  val modifier = Modifier
    .width(180.dp)
    .wrapContentHeight()

  val cardElevation = 8.dp

  val cardColors = CardDefaults.cardColors(
    containerColor = colorResource(id = R.color.card_bg_day_night),
  )

  val cardShape = MaterialTheme.shapes.small

  val elevation = CardDefaults.cardElevation(
    defaultElevation = defaultCardElevation(),
  )

  val onItemClick: () -> Unit = {
    onClick(birthdayListItem)
  }

  val cakeColor = colorResource(id = R.color.birthday_color)

  val title = UiText.DynamicString(birthdayListItem.birthday.content)

  // If the dateKey cannot be turned into a Calendar, the current date is used instead. The card
  // then shows today's date rather than failing.
  val dateCalendar = CalendarDateUtils.getCalendarFromDateKey(
    birthdayListItem.birthday.dateKey,
  ) ?: Calendar.getInstance()

  // Formats the date as abbreviated month plus day of month in the given locale, for example "Mar
  // 5" under an English locale.
  val dateStr = SimpleDateFormat("MMM d", locale).format(dateCalendar.time)

  val dateText = UiText.DynamicString(dateStr)

  val daysToGo = birthdayListItem.daysToGo

  // 0 gives the "today" string and 1 the "tomorrow" string. Any other value, including negative
  // ones, is passed as the format argument of the days-to-go string. For example, daysToGo = 12
  // gives that string formatted with 12.
  val daysToGoText = when (daysToGo) {
    0L -> { stringResource(id = R.string.calendar_cell_details_today) }
    1L -> { stringResource(id = R.string.calendar_cell_details_tomorrow) }
    else -> {
      stringResource(
        R.string.calendar_cell_details_days_to_go,
        daysToGo,
      )
    }
  }

  val daysToGoUiText = UiText.DynamicString(daysToGoText)
  // The description is built inline from dateStr and daysToGoText, for example "Mar 5 · " followed
  // by the tomorrow string when daysToGo is 1. The separate dateText and daysToGoUiText values are
  // not what gets shown.
  InfoListItemCard(
    modifier = modifier,
    cardViewOnClickListener = onItemClick,
    imageResId = null,
    imageUrl = null,
    imageVector = Icons.Filled.Cake,
    imageResIdBackgroundColor = cakeColor,
    title = title,
    desc = UiText.DynamicString("$dateStr · $daysToGoText"),
  )
}

/**
 * With showContent true, shows a title row with a View all button, then a horizontally scrolling
 * row of birthday cards ending in a second View all button. Both View all buttons call
 * onViewAllClick.
 */
@Composable
fun BirthdaysSection(
  showContent: Boolean?,
  birthdayListItems: List<BirthdayListItem>,
  locale: Locale,
  onViewAllClick: () -> Unit,
  onClick: (BirthdayListItem) -> Unit,
) {
  when (showContent) {
    null -> {
      SectionPlaceholder(
        titleResId = R.string.birthdays_upcoming_home_screen_setting,
      )
    }
    true -> {
      Column(
        modifier = Modifier
          .padding(vertical = 8.dp)
          .fillMaxWidth()
          .wrapContentHeight(),
      ) {
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(end = 8.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          SectionTitle(
            titleResId = R.string.birthdays_upcoming_home_screen_setting,
          )
          // A circular header button that uses the theme's day/night button colors. Its elevation
          // drops to 0dp while pressed.
          Button(
            onClick = onViewAllClick,
            modifier = Modifier.wrapContentSize(),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
              containerColor = colorResource(id = R.color.button_day_night),
              contentColor = colorResource(id = R.color.text_secondary),
            ),
            elevation = ButtonDefaults.buttonElevation(
              defaultElevation = defaultButtonElevation(),
              pressedElevation = 0.dp,
            ),
          ) {
            Text(text = stringResource(id = R.string.view_all_with_arrow))
          }
        }
        val horizontalArrangement = Arrangement.spacedBy(4.dp)
        val contentPadding = PaddingValues(horizontal = 2.dp)
        LazyRow(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
          contentPadding = contentPadding,
          horizontalArrangement = horizontalArrangement,
        ) {
          // Reserves one slot more than there are birthdays; the extra last slot holds the
          // trailing View all button. For example, 3 birthdays give slots 0 to 3, where 0 to 2 are
          // cards and 3 is the button. An empty list still gives 1 slot, so the row is never
          // blank.
          items(birthdayListItems.size + 1) {
            if (it < birthdayListItems.size) {
              // Show birthdays in the list
              BirthdayCard(
                birthdayListItem = birthdayListItems[it],
                locale = locale,
                onClick = onClick,
              )
            } else {
              TextButton(
                onClick = onViewAllClick,
              ) {
                Text(text = stringResource(id = R.string.view_all_with_arrow))
              }
            }
          }
        }
      }
    }
    false -> { }
  }
}

/**
 * Shows only the event title, in a 240dp-wide card pinned to the top start with 8dp padding. A
 * null title shows as an empty string. Tapping the card passes the event to onClick.
 */
@Composable
fun CalendarEventItem(
  ncCalendarEvent: NcCalendarEvent,
  locale: Locale,
  onClick: (NcCalendarEvent) -> Unit,
) {
  val modifier = Modifier
    .width(240.dp)
    .wrapContentHeight()

  val cardColors = CardDefaults.cardColors(
    containerColor = colorResource(id = R.color.card_bg_day_night),
  )

  val cardShape = MaterialTheme.shapes.small

  val elevation = CardDefaults.cardElevation(
    defaultElevation = defaultCardElevation(),
  )

  val onItemClick: () -> Unit = {
    onClick(ncCalendarEvent)
  }

  Card(
    onClick = onItemClick,
    modifier = modifier,
    shape = cardShape,
    colors = cardColors,
    elevation = elevation,
  ) {
    ConstraintLayout(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
    ) {
      val titleRef = createRef()
      Text(
        text = ncCalendarEvent.title.orEmpty(),
        modifier = Modifier
          .padding(8.dp)
          .constrainAs(titleRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
          },
      )
    }
  }
}

/**
 * Works like the other sections, with two differences: the header has a settings button and a View
 * all button, and the last slot of the row depends on showEventSources. When showEventSources is
 * true, that slot is View all. When it is false, it is a lock icon that calls
 * onRequestCalendarPermissionClick.
 */
@Composable
fun UpcomingEventsSection(
  showContent: Boolean?,
  ncCalendarEventList: List<NcCalendarEvent>,
  locale: Locale,
  showEventSources: Boolean,
  onEventSourceSettingsClick: () -> Unit,
  onViewAllClick: () -> Unit,
  onRequestCalendarPermissionClick: () -> Unit,
  onClick: (NcCalendarEvent) -> Unit,
) {
  when (showContent) {
    null -> {
      SectionPlaceholder(
        titleResId = R.string.upcoming_events_label,
      )
    }
    true -> {
      Column(
        modifier = Modifier
          .padding(vertical = 8.dp)
          .fillMaxWidth()
          .wrapContentHeight(),
      ) {
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(end = 8.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          SectionTitle(
            titleResId = R.string.upcoming_events_label,
          )
          Row(
            modifier = Modifier.wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // A 36dp circular button with zero content padding. Without the zero padding, the
            // default button padding would leave too little room for the settings icon.
            Button(
              onClick = onEventSourceSettingsClick,
              modifier = Modifier
                .padding(end = 8.dp)
                .size(36.dp),
              shape = CircleShape,
              colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.button_day_night),
                contentColor = colorResource(id = R.color.text_secondary),
              ),
              elevation = ButtonDefaults.buttonElevation(
                defaultElevation = defaultButtonElevation(),
                pressedElevation = 0.dp,
              ),
              contentPadding = PaddingValues(0.dp),
            ) {
              Icon(
                imageVector = Icons.Filled.Settings,
                contentDescription = null,
              )
            }
            Button(
              onClick = onViewAllClick,
              modifier = Modifier.wrapContentSize(),
              shape = CircleShape,
              colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.button_day_night),
                contentColor = colorResource(id = R.color.text_secondary),
              ),
              elevation = ButtonDefaults.buttonElevation(
                defaultElevation = defaultButtonElevation(),
                pressedElevation = 0.dp,
              ),
            ) {
              Text(text = stringResource(id = R.string.view_all_with_arrow))
            }
          }
        }
        val horizontalArrangement = Arrangement.spacedBy(4.dp)
        val contentPadding = PaddingValues(horizontal = 2.dp)
        LazyRow(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
          contentPadding = contentPadding,
          horizontalArrangement = horizontalArrangement,
        ) {
          // Here the events are passed as items directly, unlike the index-based rows in the other
          // sections. The trailing control is added as a separate item after them.
          items(items = ncCalendarEventList) {
            // Show calendar events in the list
            CalendarEventItem(
              ncCalendarEvent = it,
              locale = locale,
              onClick = onClick,
            )
          }
          // This one item always follows the events, even when the list is empty. Which button it
          // holds is chosen at each composition from showEventSources.
          item {
            if (showEventSources) {
              TextButton(
                onClick = onViewAllClick,
              ) {
                Text(text = stringResource(id = R.string.view_all_with_arrow))
              }
            } else {
              TextButton(
                onClick = onRequestCalendarPermissionClick,
              ) {
                Icon(
                  imageVector = Icons.Filled.Lock,
                  contentDescription = null,
                )
              }
            }
          }
        }
      }
    }
    false -> { }
  }
}

/**
 * A 240dp-wide festival card that stacks the date, title, description and countdown text. The
 * date, description and countdown use the secondary color at 12sp, and the title uses the primary
 * color at 14sp.
 */
@Composable
fun FestivalCard(
  calvoRioItem: CalvoRioItem,
  onClick: (CalvoRioItem) -> Unit,
) {
  val modifier = Modifier
    .width(240.dp)
    .wrapContentHeight()

  val cardColors = CardDefaults.cardColors(
    containerColor = colorResource(id = R.color.card_bg_day_night),
  )

  val cardShape = MaterialTheme.shapes.small

  val elevation = CardDefaults.cardElevation(
    defaultElevation = defaultCardElevation(),
  )

  // Keeps the same click lambda across recompositions until onClick or the item changes. Card then
  // receives a stable onClick value.
  val onItemClick: () -> Unit = remember(onClick, calvoRioItem) {
    {
      onClick(calvoRioItem)
    }
  }

  Card(
    onClick = onItemClick,
    modifier = modifier,
    shape = cardShape,
    colors = cardColors,
    elevation = elevation,
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
    ) {
      Text(
        text = calvoRioItem.date,
        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 4.dp),
        color = colorResource(id = R.color.text_secondary),
        fontSize = 12.sp,
      )
      Text(
        text = calvoRioItem.title,
        modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 2.dp),
        color = colorResource(id = R.color.text_primary),
        fontSize = 14.sp,
      )
      Text(
        text = calvoRioItem.description,
        modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 8.dp),
        color = colorResource(id = R.color.text_secondary),
        fontSize = 12.sp,
      )
      // Fills the card width and aligns to the end, so the countdown sits at the bottom right.
      // Only this line adds the 8dp bottom padding that closes the card.
      Text(
        text = calvoRioItem.countDown,
        modifier = Modifier
          .fillMaxWidth()
          .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
        color = colorResource(id = R.color.text_secondary),
        fontSize = 12.sp,
        textAlign = TextAlign.End,
      )
    }
  }
}

/**
 * Same header-plus-row structure as BirthdaysSection, showing festival cards. It uses the
 * upcoming-festivals title in both the placeholder and the loaded state.
 */
@Composable
fun FestivalsSection(
  showContent: Boolean?,
  calvoRioItems: List<CalvoRioItem>,
  onViewAllClick: () -> Unit,
  onClick: (CalvoRioItem) -> Unit,
) {
  when (showContent) {
    null -> {
      SectionPlaceholder(
        titleResId = R.string.upcoming_festivals_label,
      )
    }
    true -> {
      Column(
        modifier = Modifier
          .padding(vertical = 8.dp)
          .fillMaxWidth()
          .wrapContentHeight(),
      ) {
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(end = 8.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          SectionTitle(
            titleResId = R.string.upcoming_festivals_label,
          )
          Button(
            onClick = onViewAllClick,
            modifier = Modifier.wrapContentSize(),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
              containerColor = colorResource(id = R.color.button_day_night),
              contentColor = colorResource(id = R.color.text_secondary),
            ),
            elevation = ButtonDefaults.buttonElevation(
              defaultElevation = defaultButtonElevation(),
              pressedElevation = 0.dp,
            ),
          ) {
            Text(text = stringResource(id = R.string.view_all_with_arrow))
          }
        }
        val horizontalArrangement = Arrangement.spacedBy(4.dp)
        val contentPadding = PaddingValues(horizontal = 2.dp)
        LazyRow(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
          contentPadding = contentPadding,
          horizontalArrangement = horizontalArrangement,
        ) {
          // Same layout as the birthdays row: the slot at calvoRioItems.size is the View all
          // button, so 0 festivals gives 1 slot.
          items(calvoRioItems.size + 1) {
            if (it < calvoRioItems.size) {
              // Show festivals in the list
              FestivalCard(
                calvoRioItem = calvoRioItems[it],
                onClick = onClick,
              )
            } else {
              TextButton(
                onClick = onViewAllClick,
              ) {
                Text(text = stringResource(id = R.string.view_all_with_arrow))
              }
            }
          }
        }
      }
    }
    false -> { }
  }
}

/**
 * A 240dp-wide note card that shows the note's date in small secondary text, with the note text
 * below it.
 */
@Composable
fun CalendarNoteItem(
  calendarNotes2: CalendarNotes2,
  locale: Locale,
  onClick: (CalendarNotes2) -> Unit,
) {
  val modifier = Modifier
    .width(240.dp)
    .wrapContentHeight()

  val cardColors = CardDefaults.cardColors(
    containerColor = colorResource(id = R.color.card_bg_day_night),
  )

  val cardShape = MaterialTheme.shapes.small

  val elevation = CardDefaults.cardElevation(
    defaultElevation = defaultCardElevation(),
  )

  val onItemClick: () -> Unit = {
    onClick(calendarNotes2)
  }

  Card(
    onClick = onItemClick,
    modifier = modifier,
    shape = cardShape,
    colors = cardColors,
    elevation = elevation,
  ) {
    ConstraintLayout(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(8.dp),
    ) {
      val (dateRef, contentRef) = createRefs()
      // A dateKey that cannot be parsed falls back to the current date, as in BirthdayCard. The
      // date is formatted in the same "MMM d" style.
      val dateCalendar = CalendarDateUtils.getCalendarFromDateKey(
        calendarNotes2.dateKey,
      ) ?: Calendar.getInstance()
      Text(
        text = SimpleDateFormat("MMM d", locale).format(dateCalendar.time),
        modifier = Modifier.constrainAs(dateRef) {
          top.linkTo(parent.top)
          start.linkTo(parent.start)
        },
        color = colorResource(id = R.color.text_secondary),
        fontSize = 12.sp,
      )
      Text(
        text = calendarNotes2.notes,
        modifier = Modifier.constrainAs(contentRef) {
          // The note text is placed 4dp below the bottom of the date, both aligned to the padded
          // start edge.
          top.linkTo(dateRef.bottom, margin = 4.dp)
          start.linkTo(parent.start)
        },
        color = colorResource(id = R.color.text_primary),
        fontSize = 14.sp,
      )
    }
  }
}

/**
 * Same tri-state section as the others, listing note cards. The trailing slot is View all, calling
 * the same onViewAllClick as the header button.
 */
@Composable
fun NotesSection(
  showContent: Boolean?,
  calendarNotes2List: List<CalendarNotes2>,
  locale: Locale,
  onViewAllClick: () -> Unit,
  onClick: (CalendarNotes2) -> Unit,
) {
  when (showContent) {
    null -> {
      SectionPlaceholder(
        titleResId = R.string.upcoming_notes_label,
      )
    }
    true -> {
      Column(
        modifier = Modifier
          .padding(vertical = 8.dp)
          .fillMaxWidth()
          .wrapContentHeight(),
      ) {
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(end = 8.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          SectionTitle(
            titleResId = R.string.upcoming_notes_label,
          )
          Button(
            onClick = onViewAllClick,
            modifier = Modifier.wrapContentSize(),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
              containerColor = colorResource(id = R.color.button_day_night),
              contentColor = colorResource(id = R.color.text_secondary),
            ),
            elevation = ButtonDefaults.buttonElevation(
              defaultElevation = defaultButtonElevation(),
              pressedElevation = 0.dp,
            ),
          ) {
            Text(text = stringResource(id = R.string.view_all_with_arrow))
          }
        }
        val horizontalArrangement = Arrangement.spacedBy(4.dp)
        val contentPadding = PaddingValues(horizontal = 2.dp)
        LazyRow(
          modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
          contentPadding = contentPadding,
          horizontalArrangement = horizontalArrangement,
        ) {
          // As with birthdays, size + 1 slots are created, with the last one as View all. For
          // example, 2 notes give cards at 0 and 1 and the button at 2.
          items(calendarNotes2List.size + 1) {
            if (it < calendarNotes2List.size) {
              // Show notes in the list
              CalendarNoteItem(
                calendarNotes2 = calendarNotes2List[it],
                locale = locale,
                onClick = onClick,
              )
            } else {
              TextButton(
                onClick = onViewAllClick,
              ) {
                Text(text = stringResource(id = R.string.view_all_with_arrow))
              }
            }
          }
        }
      }
    }
    false -> { }
  }
}

/**
 * Draws a clickable banner. The painter image lies behind everything, a fixed white share icon
 * sits at the start, and the title sits to the right of the icon on a single line in white
 * auto-sized text. enabled only decides whether the image gets the color filter. Clicks go to
 * onClick either way.
 */
@Composable
fun IconTextButton(
  modifier: Modifier,
  title: String,
  buttonShape: Shape,
  painter: Painter,
  enabled: Boolean,
  onClick: () -> Unit,

) {
  // clip comes before clickable, so the press ripple is cut to buttonShape instead of showing as a
  // rectangle.
  ConstraintLayout(
    modifier = modifier
      .clip(buttonShape)
      .clickable(
        onClick = { onClick() },
      ),
  ) {
    val (imageRef, iconRef, textRef) = createRefs()
    Image(
      painter = painter,
      contentDescription = null,
      modifier = Modifier
        .constrainAs(imageRef) {
          // The image is centered on the whole layout and composed first, so the icon and text
          // composed after it are drawn on top of it.
          centerTo(parent)
        }
        .clip(buttonShape),
      contentScale = ContentScale.Crop,
      // Darkens the background image when set
      colorFilter = if (enabled) {
        ColorFilter.tint(
          color = colorResource(id = R.color.half_transparent_black),
          blendMode = BlendMode.ColorBurn,
        )
      } else {
        null
      },
    )

    // The icon is 24dp with 12dp padding on each side, so it takes 48dp at the start edge,
    // centered vertically.
    Icon(
      imageVector = Icons.Filled.Share,
      contentDescription = null,
      modifier = Modifier
        .padding(12.dp)
        .size(24.dp)
        .constrainAs(iconRef) {
          start.linkTo(parent.start)
          centerVerticallyTo(parent)
        },
      tint = colorResource(id = R.color.white),
    )

    // The text's start is linked to the icon's end, so the title begins after those 48dp. The 16dp
    // padding applies inside that constraint.
    AutoSizeText(
      Modifier
        .constrainAs(textRef) {
          start.linkTo(iconRef.end)
          centerVerticallyTo(parent)
        }
        .padding(16.dp),
      title,
      FontSizeRange(4.sp, 14.sp, 0.5.sp),
      colorResource(id = R.color.white),
      maxLines = 1,
    )
  }
}

/**
 * A full-width card prompt. The caller's image is at the top start, a close button is at the top
 * end, the title and description sit below the close button, and an action button is at the bottom
 * end. backgroundColor defaults to the theme surface color. The close button calls onDismiss and
 * the action button calls onButtonClick.
 */
@Composable
fun InfoDialog(
  title: String?,
  description: String?,
  buttonText: String,
  image: (@Composable BoxScope.() -> Unit),
  backgroundColor: Color = MaterialTheme.colorScheme.surface,
  onButtonClick: () -> Unit,
  onDismiss: () -> Unit,
) {
  Card(
    modifier = Modifier
      .padding(8.dp)
      .fillMaxWidth()
      .wrapContentHeight(),
    shape = spacing16,
    colors = CardDefaults.cardColors(
      containerColor = backgroundColor,
    ),
  ) {
    // A horizontal gradient from fully transparent at the start to the
    // three_quarter_transparent_white color at the end, laid over the card color. The uneven
    // padding gives 16dp at the start and 8dp on the other sides.
    ConstraintLayout(
      modifier = Modifier
        .background(
          Brush.horizontalGradient(
            listOf(
              Color.Transparent,
              colorResource(id = R.color.three_quarter_transparent_white),
            ),
          ),
        )
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(
          start = 16.dp,
          top = 8.dp,
          end = 8.dp,
          bottom = 8.dp,
        ),
    ) {
      val (imageRef, closeRef, textRef, buttonRef) = createRefs()
      Box(
        modifier = Modifier.constrainAs(imageRef) {
          top.linkTo(parent.top)
          start.linkTo(parent.start)
        },
      ) {
        image()
      }

      IconButton(
        onClick = onDismiss,
        modifier = Modifier.constrainAs(closeRef) {
          top.linkTo(parent.top)
          end.linkTo(parent.end)
        },
      ) {
        Icon(
          imageVector = Icons.Filled.Close,
          contentDescription = null,
        )
      }

      // The text column starts 8dp after the image and stretches to the parent's end through
      // fillToConstraints, so long text wraps instead of overflowing. Its top follows the close
      // button's bottom.
      Column(
        modifier = Modifier.constrainAs(textRef) {
          top.linkTo(closeRef.bottom)
          start.linkTo(imageRef.end, margin = 8.dp)
          end.linkTo(parent.end)
          width = Dimension.fillToConstraints
        },
      ) {
        // A null title or description is simply left out. With both null, the column is empty, and
        // the button then sits 8dp below the close button.
        if (title != null) {
          Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
          )
        }
        if (description != null) {
          Text(
            text = description,
            style = MaterialTheme.typography.bodyMedium,
          )
        }
      }

      // The action button is anchored to the end edge, 8dp below the text column.
      Button(
        onClick = onButtonClick,
        modifier = Modifier.constrainAs(buttonRef) {
          top.linkTo(textRef.bottom, margin = 8.dp)
          end.linkTo(parent.end)
        },
      ) {
        Text(
          text = buttonText,
        )
      }
    }
  }
}

/**
 * A tappable 50dp icon tile with a bold label below it. Both the tile and the label call onClick.
 * Only the icon is tinted with labelColor, while the label keeps the default text color.
 */
@Composable
fun IconifiedLabelButton(
  modifier: Modifier,
  iconifyCode: String,
  label: String,
  labelColor: Color,
  onClick: () -> Unit,
) {
  Column(
    modifier = modifier.padding(horizontal = 2.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Modifier order matters here. The border is drawn around the 50dp box, then content is
    // clipped to spacing12 so the ripple and background follow the rounded corners, and the 12dp
    // padding is applied last. That leaves 50 − 2×12 = 26dp for the icon itself.
    IconifyIcon(
      Modifier
        .size(50.dp)
        .border(1.dp, Color(android.graphics.Color.parseColor("#be888888")), spacing12)
        .clip(spacing12)
        .clickable(
          onClick = { onClick() },
        )
        .background(MaterialTheme.colorScheme.background)
        .padding(12.dp),
      iconifyCode,
      labelColor,
    )

    // The label fills the column width and is also clickable, so tapping the text under the tile
    // does the same as tapping the icon.
    Text(
      text = label,
      modifier = Modifier
        .padding(top = 4.dp)
        .fillMaxWidth()
        .wrapContentHeight()
        .clickable(
          onClick = { onClick() },
        ),
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.titleSmall,
    )
  }
}

/**
 * Shows a quick-access title over one row of IconifiedLabelButtons, one for each list entry. Each
 * button reports its entry's type through onClick.
 */
@Composable
fun QuickAccessRow(
  quickAccessList: List<QuickAccess>,
  onClick: (QuickAccessType) -> Unit,
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .wrapContentHeight(),
  ) {
    SectionTitle(
      titleResId = R.string.quick_access,
    )
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
      horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
      // Every button gets weight 1f, so the row is split evenly. For example, 4 entries each take
      // a quarter of the width, and labels are centered in that share. The click lambda for each
      // entry is remembered, keyed on onClick and the entry, so it stays the same object across
      // recompositions until either of them changes.
      quickAccessList.forEach { quickAccessItem ->
        IconifiedLabelButton(
          modifier = Modifier
            .weight(weight = 1f, fill = true)
            .wrapContentHeight(),
          iconifyCode = quickAccessItem.iconifyCode,
          label = stringResource(id = quickAccessItem.labelStringResourceId),
          labelColor = colorResource(id = quickAccessItem.colorResourceId),
          onClick = remember(onClick, quickAccessItem) {
            {
              onClick(quickAccessItem.type)
            }
          },
        )
      }
    }
  }
}

/**
 * Draws a section heading from a string resource in bold titleMedium with 8dp padding on all
 * sides. It is shared by every section header, the placeholder and the Imsak card.
 */
@Composable
fun SectionTitle(
  @StringRes titleResId: Int,
) {
  val modifier = Modifier
    .padding(8.dp)

  Text(
    text = stringResource(id = titleResId),
    modifier = modifier,
    fontWeight = FontWeight.Bold,
    style = MaterialTheme.typography.titleMedium,
  )
}

// Holds the place of a section whose content is not known yet
@Composable
fun SectionPlaceholder(
  @StringRes titleResId: Int,
) {
  // Uses the same vertical padding and title as a loaded section, then a fixed 32dp gap in place
  // of the item row.
  Column(
    modifier = Modifier
      .padding(vertical = 8.dp)
      .fillMaxWidth()
      .wrapContentHeight(),
  ) {
    SectionTitle(titleResId = titleResId)

    Spacer(modifier = Modifier.height(32.dp))
  }
}

/**
 * A card at least 100dp wide holding an icon and a title. The icon sits 8dp below the top, the
 * title 4dp under the icon, and both are centered horizontally and tinted with labelColor. The
 * whole card calls onClick.
 */
@Composable
fun IconCard(
  title: String,
  icon: ImageVector,
  labelColor: Color,
  onClick: () -> Unit,
) {
  Card(
    onClick = onClick,
    modifier = Modifier.wrapContentSize(),
    shape = MaterialTheme.shapes.small,
    colors = CardDefaults.cardColors(
      containerColor = colorResource(id = R.color.card_bg_day_night),
    ),
    elevation = CardDefaults.cardElevation(
      defaultElevation = defaultCardElevation(),
    ),
  ) {
    ConstraintLayout(
      modifier = Modifier
        .wrapContentSize()
        .defaultMinSize(minWidth = 100.dp),
    ) {
      val (iconRef, titleRef) = createRefs()
      Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier.constrainAs(iconRef) {
          top.linkTo(parent.top, margin = 8.dp)
          centerHorizontallyTo(parent)
        },
        tint = labelColor,
      )
      Text(
        text = title,
        modifier = Modifier.constrainAs(titleRef) {
          top.linkTo(iconRef.bottom, margin = 4.dp)
          centerHorizontallyTo(parent)
        },
        color = labelColor,
        textAlign = TextAlign.Center,
      )
    }
  }
}

/**
 * Shows a titled banner with the mosque background while showDialog is true. It passes enabled =
 * true, so IconTextButton applies its tint to the image here. The banner uses the theme's medium
 * shape and 2dp vertical padding.
 */
@Composable
fun ImsakScheduleCard(
  showDialog: Boolean,
  onClick: () -> Unit,
) {
  AnimatedVisibility(
    visible = showDialog,
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
    ) {
      SectionTitle(
        titleResId = R.string.imsak_buka_puasa_schedule_label,
      )

      IconTextButton(
        modifier = Modifier
          .padding(
            horizontal = 8.dp,
            vertical = 2.dp,
          )
          .fillMaxWidth()
          .height(50.dp),
        title = stringResource(id = R.string.imsak_buka_puasa_schedule),
        buttonShape = MaterialTheme.shapes.medium,
        painter = painterResource(id = R.drawable.bg_mosque),
        enabled = true,
        onClick = onClick,
      )
    }
  }
}

/**
 * The enabled parameter only chooses the vertical padding: 2dp when true and 8dp when false.
 * IconTextButton always gets enabled = false, so the print image is drawn without the tint.
 */
@Composable
fun RamadanPrintShortcut(
  showDialog: Boolean,
  enabled: Boolean,
  onClick: () -> Unit,
) {
  AnimatedVisibility(
    visible = showDialog,
  ) {
    IconTextButton(
      modifier = Modifier
        .padding(
          horizontal = 8.dp,
          vertical = if (enabled) {
            2.dp
          } else {
            8.dp
          },
        )
        .fillMaxWidth()
        .height(50.dp),
      title = stringResource(id = R.string.ramadan_print_banner_label),
      buttonShape = MaterialTheme.shapes.medium,
      painter = painterResource(id = R.drawable.ramadan_print_shortcut),
      enabled = false,
      onClick = onClick,
    )
  }
}

/**
 * Uses the caller's text as the InfoDialog title and passes a null description, so only that one
 * line shows, next to a heart icon with a learn-more button.
 */
@Composable
fun ReferralPrompt(
  showDialog: Boolean,
  referralPromptText: String,
  onClick: () -> Unit,
  onDismiss: () -> Unit,
){
  AnimatedVisibility(
    visible = showDialog
  ) {
    val learnMoreLabel = stringResource(id = R.string.referral_screen_learn_more)
    InfoDialog(
      title = referralPromptText,
      description = null,
      buttonText = learnMoreLabel,
      image = {
        Icon(
          imageVector = Icons.Filled.Favorite,
          contentDescription = null,
        )
      },
      onButtonClick = onClick,
      onDismiss = onDismiss
    )
  }
}

/**
 * Same prompt layout as NewVersionDialog, with a notification icon. It overrides the card color
 * with the theme's surfaceVariant instead of the default surface.
 */
@Composable
fun NotificationPermissionDialog(
  showDialog: Boolean,
  onClick: () -> Unit,
  onDismiss: () -> Unit,
) {
  AnimatedVisibility(
    visible = showDialog
  ) {
    val titleText = stringResource(id = R.string.notification_settings)
    val messageText = stringResource(id = R.string.notification_permission_not_granted)
    val buttonText = stringResource(id = android.R.string.ok)

    InfoDialog(
      title = titleText,
      description = messageText,
      buttonText = buttonText,
      image = {
        Icon(
          imageVector = Icons.Filled.Notifications,
          contentDescription = null,
        )
      },
      backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
      onButtonClick = onClick,
      onDismiss = onDismiss,
    )
  }
}

/**
 * Shows the reminder introduction prompt, and also calls expandDrawer once each time the prompt's
 * content enters composition.
 */
@Composable
fun ReminderIntroDialog(
  showDialog: Boolean,
  onClick: () -> Unit,
  onDismiss: () -> Unit,
  expandDrawer: () -> Unit,
) {
  AnimatedVisibility(
    visible = showDialog
  ) {
    val titleText = stringResource(id = R.string.reminder_dialog_intro_title)
    val messageText = stringResource(id = R.string.reminder_dialog_intro_description)
    val buttonText = stringResource(id = android.R.string.ok)
    InfoDialog(
      title = titleText,
      description = messageText,
      buttonText = buttonText,
      image = {
        Icon(
          imageVector = Icons.Filled.Notifications,
          contentDescription = null,
        )
      },
      onButtonClick = onClick,
      onDismiss = onDismiss,
    )

    // The constant key means the effect does not run again on recomposition. It runs again only
    // when AnimatedVisibility removes the content and later brings it back, that is, each time
    // showDialog turns true again after the exit has finished.
    LaunchedEffect(true) {
      expandDrawer()
    }
  }
}
