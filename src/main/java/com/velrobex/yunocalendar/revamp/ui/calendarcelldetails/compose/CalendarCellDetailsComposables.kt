/*
 * Supplies four button content lambdas for the calendar cell details screen and a design-time
 * preview of that screen. The three text lambdas have a RowScope receiver, so they can only be
 * placed in a row-shaped slot. The close lambda takes no receiver and draws an icon tinted with
 * the theme's onSurface colour. The preview builds a CalendarDayInfo from a fixed JSON string and
 * pairs it with an AccountSettings whose display toggles it switches on. It hands both to
 * CalendarCellDetailsContent together with the no-op callback objects declared in this package.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import app.calendar.agenda.BirthdayEventData
import app.calendar.agenda.TimedEventData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import app.calendar.view.CalendarDayInfo
import com.google.android.gms.internal.ads.mk0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import java.util.Calendar
import ui.i_2
import app.ui.home.UiText

/**
 * close button content lambda
 */
internal val CloseButtonContentLambda: @Composable () -> Unit = {
  Icon(
    mk0.i(),
    contentDescription = "Close",
    tint = MaterialTheme.colorScheme.onSurface,
  )
}

/**
 * almanac button content lambda
 */
internal val AlmanacButtonContentLambda: @Composable RowScope.() -> Unit = {
  Text(
    text = stringResource(id = R.string.almanac),
  )
}

/**
 * tong sheng button content lambda
 */
internal val PelraNexButtonContentLambda: @Composable RowScope.() -> Unit = {
  Text(
    text = stringResource(id = R.string.calendar_cell_details_show_tong_sheng),
  )
}

/**
 * flight search button content lambda
 */
internal val FlightSearchButtonContentLambda: @Composable RowScope.() -> Unit = {
  Text(
    text = stringResource(id = R.string.flight_search_button_find_flight),
    textAlign = TextAlign.Center,
  )
}

/**
 * preview for compose design time
 */
@PreviewLightDark
@Composable
private fun CalendarCellDetailsPreview() {
  // Because @PreviewLightDark renders the preview once in light mode and once in dark mode, the
  // box paints the theme background in both renders. It also insets the content by 20 dp so the
  // content sits against the matching surface colour, and it centres the content in the space that
  // is left.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(MaterialTheme.colorScheme.background)
      .padding(20.dp),
    contentAlignment = Alignment.Center,
  ) {
    // The JSON describes one day cell: two birthdays, a calCell with its day, month, year and
    // weekday fields, two festDays entries with per-locale labels, a hijriDate block, and a
    // calendarEventList of two all-day events (allDay 1). For each event, endDate minus startDate
    // is 1679616000000 − 1679529600000 = 86,400,000 ms, exactly 24 hours. The escaped non-ASCII
    // text is passed through unchanged. Any edit must keep the string valid JSON with escaped
    // quotes, or the call below receives malformed input.
    val json = "{\"birthdays\":[{\"content\":\"Ben\",\"calendarDate\":\"19910323\"},{\"content\":\"Dana\",\"calendarDate\":\"19670323\"}],\"calCell\":{\"chineseLunarDate\":{\"complexDay\":\"\u5e9a\u8fb0\u65e5\",\"complexDisplayText\":\"\u7678\u536f\u5e74\u4e59\u536f\u6708\u5e9a\u8fb0\u65e5\",\"complexDisplayTextWithAnimal\":\"\u7678\u536f(\u5154)\u5e74\u4e59\u536f\u6708\u5e9a\u8fb0\u65e5\",\"complexMonth\":\"\u4e59\u536f\u6708\",\"complexYear\":\"\u7678\u536f\u5e74\",\"complexYearWithAnimal\":\"\u7678\u536f(\u5154)\u5e74\",\"day\":\"\u521d\u4e8c\",\"displayText\":\"\u95f0\u4e8c\u6708\u521d\u4e8c\",\"intLunarDayOfMonth\":2,\"intLunarMonth\":2,\"month\":\"\u95f0\u4e8c\u6708\",\"monthWithSize\":\"\u95f0\u4e8c\u6708\u5927\",\"thailandStyleDisplayText\":\"\u95f02.2\",\"year\":\"\u519c\u5386(\u5154)\u8d30\u96f6\u8d30\u53c1\u5e74\"},\"day\":23,\"dayOfWeek\":5,\"festDays\":[{\"culture\":5,\"day\":23,\"festLabels\":[{\"localeName\":\"en\",\"title\":\"Awal Ramadan\"},{\"localeName\":\"ms\",\"title\":\"Awal Ramadan\"},{\"localeName\":\"zh_cn\",\"title\":\"\u658b\u6212\u6708\u9996\u65e5 Awal Ramadan\"},{\"localeName\":\"zh_tw\",\"title\":\"\u9f4b\u6212\u6708\u9996\u65e5 Awal Ramadan\"}],\"imageName\":\"festive_awal_ramadan\",\"imageUrl\":\"https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/calendarDataAssets%2F20230222_v1%2Fimages%2Ffestive_awal_ramadan?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"isNationalHoliday\":false,\"isOptionalHoliday\":false,\"isPublicHoliday\":true,\"isVisible\":true,\"month\":3,\"regionKeys\":\"JHR,KDH,MLK\",\"year\":2023},{\"culture\":7,\"day\":23,\"festLabels\":[{\"localeName\":\"en\",\"title\":\"Sultan of Johor's Birthday\"},{\"localeName\":\"ms\",\"title\":\"Hari Keputeraan Sultan Johor\"},{\"localeName\":\"zh_cn\",\"title\":\"\u67d4\u4f5b\u82cf\u4e39\u8bde\u8fb0 Sultan of Johor's Birthday\"},{\"localeName\":\"zh_tw\",\"title\":\"\u67d4\u4f5b\u8607\u4e39\u8a95\u8fb0 Sultan of Johor's Birthday\"}],\"imageName\":\"flag_johor\",\"imageUrl\":\"https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/calendarDataAssets%2F20230222_v1%2Fimages%2Fflag_johor?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\"isNationalHoliday\":false,\"isOptionalHoliday\":false,\"isPublicHoliday\":true,\"isVisible\":true,\"month\":3,\"regionKeys\":\"JHR\",\"year\":2023}],\"hijriDate\":{\"day\":\"1\",\"dayOfWeek\":\"Khamis\",\"displayText\":\"1 RAM\",\"intDayOfWeek\":5,\"intLunarDayOfMonth\":1,\"intLunarMonth\":8,\"intYear\":1444,\"month\":\"Ramadan\",\"year\":\"1444\"},\"isSchoolHoliday\":false,\"month\":3,\"type\":5,\"year\":2023},\"calendarEventList\":[{\"allDay\":1,\"color\":-15292571,\"description\":\"Public holiday in Johor, Kedah, Malacca\",\"duration\":\"\",\"endDate\":1679616000000,\"endDateForDisplay\":1679616000000,\"eventId\":142,\"excludeDate\":\"\",\"excludeRule\":\"\",\"location\":\"\",\"ncCalendarAccount\":{\"accountName\":\"support@app.example\",\"accountType\":\"com.google\",\"calendarAccessLevel\":\"200\",\"calendarDisplayName\":\"Holidays in Malaysia\",\"id\":1,\"isPrimary\":false,\"isSelectedByUser\":false,\"originalCalendarColor\":-15292571,\"ownerAccount\":\"en.malaysia#holiday@group.v.calendar.google.com\",\"userDefinedCalendarColor\":0},\"originalId\":0,\"repetitiveDate\":\"\",\"repetitiveRule\":\"\",\"startDate\":1679529600000,\"startDateForDisplay\":1679529600000,\"title\":\"First Day of Ramadan (regional holiday)\"},{\"allDay\":1,\"color\":-15292571,\"description\":\"Public holiday in Johor\",\"duration\":\"\",\"endDate\":1679616000000,\"endDateForDisplay\":1679616000000,\"eventId\":144,\"excludeDate\":\"\",\"excludeRule\":\"\",\"location\":\"\",\"ncCalendarAccount\":{\"accountName\":\"support@app.example\",\"accountType\":\"com.google\",\"calendarAccessLevel\":\"200\",\"calendarDisplayName\":\"Holidays in Malaysia\",\"id\":1,\"isPrimary\":false,\"isSelectedByUser\":false,\"originalCalendarColor\":-15292571,\"ownerAccount\":\"en.malaysia#holiday@group.v.calendar.google.com\",\"userDefinedCalendarColor\":0},\"originalId\":0,\"repetitiveDate\":\"\",\"repetitiveRule\":\"\",\"startDate\":1679529600000,\"startDateForDisplay\":1679529600000,\"title\":\"Birthday of the Sultan of Johor (Johor)\"}],\"moonPhaseIconText\":\"\",\"notesIconText\":\"{mdi-note-text}\"}"
    // i_2().b receives the target class CalendarDayInfo and the JSON text. Its result is used
    // directly as calendarDayInfo below, so the preview depends on that call returning a
    // CalendarDayInfo built from this string.
    val data = i_2().b(CalendarDayInfo::class.java, json)
    // Only the seven enable flags set in this block are changed. Every other AccountSettings field
    // keeps the value its no-argument constructor gives it, so the preview shows the screen with
    // exactly these seven options turned on.
    val account = AccountSettings().apply {
      enableCalendarChineseDateLabel = true
      enableCalendarHijriDateLabel = true
      enableCalendarJawaDateLabel = true
      enableHindiDateLabel = true
      enableCalendarHorseRaceIcon = true
      enableCalendarFestivalImage = true
      enableCalendarSchoolHolidayHighlight = true
    }
    // Named and positional arguments are mixed here. Kotlin accepts the two bare nulls after
    // toolbarTitle only because they sit in the seventh and eighth parameter positions, so
    // reordering the named arguments before them breaks compilation. Every callback is one of the
    // no-op objects from this package, so invoking any of them has no effect. state is
    // CellDetailsState2.Loading, and the notes object receives Calendar.getInstance(), a calendar
    // set to the current time when the preview is composed.
    CalendarCellDetailsContent(
      calendarDayInfo = data,
      accountSettings = account,
      locale = "en",
      region = "malaysia",
      culture = "general",
      toolbarTitle = UiText.DynamicText("Title"),
      null,
      null,
      nearPublicHoliday = UiText.DynamicText("10"),
      nextPublicHoliday = UiText.DynamicText("Tomorrow"),
      zeroCell = emptyList(),
      calvoRioItemClickHandler = CalvoRioItemClickHandler,
      calendarNotes = CalendarNotes2(
        "20230308",
        "test notes",
        true,
        Calendar.getInstance(),
        true,
      ),
      notesTextEntryTitle = UiText.DynamicText("Notes"),
      notesClickHandler = NotesClickHandler,
      notesButtonVisible = true,
      notesButtonEnabled = true,
      addReminderString = UiText.DynamicText("Settings"),
      hasBirthday = true,
      reminderRowBackgroundColor = R.color.notes_color,
      reminderTitle = UiText.DynamicText("NotesReminderText"),
      reminderOnColor = 0L,
      reminderCallback = NotesToggleHandler,
      openNotesCallback = NoOpOnClick,
      editNotesCallback = NotesEditHandler,
      zeroCellAlias = emptyList(),
      birthdayEventClickCallback = ReminderClickHandler,
      addBirthdayReminderText = UiText.DynamicText("Add"),
      zeroCell2 = emptyList(),
      reminderClickCallback = ReminderSelectHandler,
      reminderSelected = StringValueHandler,
      state = CellDetailsState2.Loading,
      calvoRioClickCallback = EventJsonCallback,
      moonPhaseInfoClickCallback = StringIgnoreCallback,
      enableCustomCellColorApp = false,
      almanacButtonExtraCellClickedCallback = StringIgnoreCallback2,
      flightSearchButtonClickCallback = NoOpAction,
      showPermissionNeededDialog = NoOpDismissAction,
    )
  }
}
