/*
 * Opens the month before the current system month on the home page view. It reads today's month
 * and year from Calendar. It then fetches the main-screen action items for the year that month
 * falls in, from CalendarEventRepository, with the selected calendar and locale. It finds the
 * first item of type 1 whose 0-based month equals the target index and hands its year and 1-based
 * month to showDate. When homePageView is null or the chosen item is not of type 1, nothing
 * happens.
 */
package app.main.continuation

import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import java.util.Calendar

class PrevMonthSelector(private val viewModel: Main2ViewModel) {

    operator fun invoke() {
        val calendar = Calendar.getInstance()
        //get the system date
        val currentMonth: Int = calendar.get(Calendar.MONTH) + 1
        val currentYear: Int = calendar.get(Calendar.YEAR)
        if (currentMonth == 1) {
            // in January the previous month is December of the previous year
            // find that month item in the action items
            var tempPosition = 0
            // The previous month of January lies in the prior year, so items are loaded for
            // currentYear - 1.
            val tempActionItems = CalendarEventRepository.getMainScreenActionItems(
                viewModel.resourceProvider.getSelectedCalendar(),
                viewModel.resourceProvider.locale,
                currentYear - 1
            )
            val tempMonthPosition = 11 // December in index
            for (i in tempActionItems.indices) {
                if (
                    tempActionItems[i].type == 1 &&
                    tempActionItems[i].month == tempMonthPosition
                ) {
                    tempPosition = i
                    break
                }
            }
            // getOrNull returns null instead of throwing when the list is empty.
            val actionItem = tempActionItems.getOrNull(tempPosition)
            if (actionItem != null &&
                actionItem.type == 1
            ) {
                // Index 11 plus 1 gives month 12, so December of the prior year is shown.
                viewModel.homePageView?.showDate(
                    tempActionItems[tempPosition].year,
                    tempActionItems[tempPosition].month + 1,
                    -1
                )
            }
        } else {
            val calendar2 = Calendar.getInstance()
            val year: Int = calendar2.get(Calendar.YEAR)
            val month: Int = calendar2.get(Calendar.MONTH) + 1

            // find the previous month item in the action items of this year
            var tempPosition = 0
            // Subtracting 1 twice converts the 1-based current month to the 0-based index of the
            // month before: in March, 3 - 1 - 1 = 1, which is February.
            val tempMonthPosition = month - 1 - 1 // get the previous month in index
            val tempActionItems = CalendarEventRepository.getMainScreenActionItems(
                viewModel.resourceProvider.getSelectedCalendar(),
                viewModel.resourceProvider.locale,
                year
            )
            for (i in tempActionItems.indices) {
                if (tempActionItems[i].type == 1
                    && tempActionItems[i].month == tempMonthPosition
                ) {
                    tempPosition = i
                    break
                }
            }
            val actionItem = tempActionItems.getOrNull(tempPosition)
            if (actionItem != null &&
                actionItem.type == 1
            ) {
                // month + 1 restores the 1-based value, so February's index 1 is shown as month 2.
                viewModel.homePageView?.showDate(
                    tempActionItems[tempPosition].year,
                    tempActionItems[tempPosition].month + 1,
                    -1
                )
            }
        }
    }


}
