package longweekend.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrobex.calendardatamodel.model.longweekend.LongWeekend
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendDay
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendMonth
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear

/**
 * The long weekends of a year: under the year's title, each month's title (tapping it selects the
 * month) and its long weekends as cards (a tap on the card reports the long weekend) listing their
 * days, holidays in red; a tapped day is reported with its month and long weekend. The copyright
 * line closes the list.
 */
@Composable
fun LongWeekendYearView(
    modifier: Modifier,
    year: LongWeekendYear,
    title: String,
    isFirstYear: Boolean,
    yearTitle: @Composable () -> Unit,
    copyrightWidget: @Composable () -> Unit,
    onMonthSelected: (LongWeekendMonth) -> Unit,
    onLongWeekendClicked: (LongWeekendMonth, LongWeekend) -> Unit,
    onLongWeekendCalendarSelected: (LongWeekendMonth, LongWeekend, LongWeekendDay) -> Unit,
) {
    // The scroll offset is remembered by this composable, so each year view keeps its own
    // position.
    Column(modifier.verticalScroll(rememberScrollState())) {
        // Only the first year shows yearTitle, so in a run of years the title appears once, at the
        // top.
        if (isFirstYear) yearTitle()
        for (month in year.longWeekendMonths) {
            Text(
                text = month.title,
                modifier = Modifier.fillMaxWidth().clickable { onMonthSelected(month) }.padding(vertical = 8.dp),
                style = MaterialTheme.typography.h6,
            )
            for (longWeekend in month.longWeekends) {
                Card(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
                        .clickable { onLongWeekendClicked(month, longWeekend) },
                ) {
                    Column(Modifier.padding(8.dp)) {
                        Text(text = longWeekend.title, fontWeight = FontWeight.Bold)
                        for (day in longWeekend.longWeekendDayArrayList) {
                            // A day row is a clickable inside the clickable card. A tap on a row
                            // goes to the day callback, and the card's callback fires only for
                            // taps outside the rows.
                            Row(
                                Modifier.fillMaxWidth().clickable { onLongWeekendCalendarSelected(month, longWeekend, day) }
                                    .padding(vertical = 2.dp)
                            ) {
                                // Holidays tint both the day number and its title red; other days
                                // keep the theme's text colour.
                                val color = if (day.isHoliday) Color.Red else Color.Unspecified
                                Text(text = day.day.toString(), modifier = Modifier.padding(end = 8.dp), color = color)
                                Text(text = day.title, color = color)
                            }
                        }
                    }
                }
            }
        }
        copyrightWidget()
    }
}
