/*
 * Opens the month after the current system month on the home page view. It reads today's month and
 * year from Calendar. It then loads the main-screen action items for the relevant year from
 * CalendarEventRepository, using the selected calendar and locale. It scans for the first item
 * whose type is 1 and whose 0-based month matches the target, then passes that item's year and
 * 1-based month to showDate. Nothing is shown when homePageView is null or the chosen item's type
 * is not 1.
 */
package app.main.continuation

import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import java.util.Calendar

class NextMonthSelector(private val viewModel: Main2ViewModel) {

    operator fun invoke() {
        val currentCalendar = Calendar.getInstance()
        // Calendar.MONTH is 0-based, so adding 1 gives 1 to 12, and December reads as 12.
        val currentMonth = currentCalendar.get(Calendar.MONTH) + 1
        val currentYear = currentCalendar.get(Calendar.YEAR)

        // in December the next month is January of the following year
        if (currentMonth == 12) {
            // Items are loaded for currentYear + 1 because the next month falls in the following
            // year; month index 0 is January.
            val tempActionItem = CalendarEventRepository.getMainScreenActionItems(
                viewModel.resourceProvider.getSelectedCalendar(),
                viewModel.resourceProvider.locale,
                currentYear + 1
            )
            var tempIndex = 0
            for (i in tempActionItem.indices) {
                if (tempActionItem[i].type == 1
                    && tempActionItem[i].month == 0
                ) {
                    tempIndex = i
                    break
                }
            }
            // getOrNull keeps an empty item list from throwing, and the type check below keeps
            // non-month items from being shown.
            val actionItem = tempActionItem.getOrNull(tempIndex)
            if (actionItem != null &&
                actionItem.type == 1
            ) {
                viewModel.homePageView?.showDate(
                    tempActionItem[tempIndex].year,
                    tempActionItem[tempIndex].month + 1,
                    -1
                )
            }
        }

        // otherwise look for the next month's item in the current year and open it
        else {
            val calendar = Calendar.getInstance()
            val year: Int = calendar.get(Calendar.YEAR)
            val month: Int = calendar.get(Calendar.MONTH) + 1

            // find the month item in the action items of this year
            var tempPosition = 0
            val tempActionItems = CalendarEventRepository.getMainScreenActionItems(
                viewModel.resourceProvider.getSelectedCalendar(),
                viewModel.resourceProvider.locale,
                year
            )
            // The 1-based current month equals the 0-based index of the next month: in March month
            // is 3, which is April's index.
            val tempMonthPosition = month - 1 + 1 //get the next month in index
            for (i in tempActionItems.indices) {
                if (tempActionItems[i].type == 1
                    && tempActionItems[i].month == tempMonthPosition
                ) {
                    tempPosition = i
                    break
                }
            }
            val tempActionItem = tempActionItems.getOrNull(tempPosition)
            if (tempActionItem != null &&
                tempActionItem.type == 1
            ) {
                // Adding 1 turns the 0-based item month back into 1-based, so April's index 3 is
                // shown as month 4.
                viewModel.homePageView?.showDate(
                    tempActionItems[tempPosition].year,
                    tempActionItems[tempPosition].month + 1,
                    -1
                )
            }
        }
    }
}
