package app.main.continuation

import app.calendar.year.CalendarYears
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update
import java.util.Calendar

/**
 * Loader that fills the non-calendar-month parts of the main screen through StateFlow updates.
 * Responsibilities:
 * - Update the month title and language
 * - Provide previous and next month names
 * - Set the data update, reminder prompt and year picker flags
 * - Load the initial calendar state
 */
internal class NonCalendarMonthLoader(
    private val viewModel: Main2ViewModel,
) {
    /**
     * Updates the non-calendar-month data displayed on the home screen, on the IO dispatcher.
     *
     * Processing steps:
     *  1. Emit a new state with the month title, language and text flag.
     *  2. Refresh the current date and the month title.
     *  3. Compute previous/next month abbreviations and emit them.
     *  4. Set the data update flag.
     *  5. Set the reminder prompt and year picker flags and notify the home page view.
     *  6. Trigger initial calendar state load.
     *
     * State is updated by copying the existing immutable state object through the `update` function; only the
     * listed fields change.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // A fresh updater is built per call, so no state carries over between invocations, and
        // every step runs on the IO dispatcher.
        NonCalendarMonthUpdater(
            viewModel = viewModel,
        ).update()
    }

    /**
     * Multi-step loader encapsulating side-effectful UI preparation.
     *
     * Entry point is [update], called from [invoke] of the enclosing [NonCalendarMonthLoader].
     */
    private class NonCalendarMonthUpdater(private val viewModel: Main2ViewModel) {

        /**
         * Executes the full update workflow.
         */
        suspend fun update() {
            // Step 1: Initial static state emission
            updateStaticState()

            // Step 2: Refresh the current date and month title
            CalendarDataRefresher(viewModel = viewModel).refresh()

            // Step 3: Emit derived month names
            updateMonthNames()

            // Step 4: Signal that the data needs updating
            markDataUpdateRequired()

            // Step 5: Reminder prompt & year picker flags
            showOptionalUiEnhancements()

            // Step 6: Initial state load (visual calendar data population)
            loadInitialState()
        }

        /**
         * Emits a state copy with the month title, the current language and the text flag set.
         */
        private suspend fun updateStaticState() {
            // Both values are read before the update lambda, which MutableStateFlow.update may run
            // more than once, so a retry only copies and does not query the provider again.
            val title = viewModel.resourceProvider.getCurrentMonthTitle()
            val locale = viewModel.resourceProvider.locale
            // Build new state copy
            viewModel.mutableUiState.update {
                it.copy(
                    currentMonthTitle = title,
                    currentLanguage = locale,
                    showTextsOnScreen = true,
                )
            }

            // Short pause before continuing
            delay(200L)
        }

        /**
         * Refreshes the current date and then the month title, blocking until the latter is done.
         */
        private class CalendarDataRefresher(private val viewModel: Main2ViewModel) {
            fun refresh() {
                viewModel.updateCurrentDate()
                // Blocks the current IO worker thread until updateMonthTitle returns, so the month
                // names in step 3 are computed only after the title is set.
                runBlocking {
                    viewModel.updateMonthTitle()
                }
            }
        }


        /**
         * Computes the previous and next month labels based on the current calendar month.
         *
         *  - If January: previous is current year - 1 (if within the available year range), next is February.
         *  - If December: previous is November, next is current year + 1 (if within the available year range).
         *  - Otherwise adjacent months use abbreviations.
         */
        private suspend fun updateMonthNames() {
            val currentCalendar = Calendar.getInstance()
            // Calendar.MONTH is zero-based, and adding 1 gives 1..12, which the when branches
            // below match.
            val currentMonth = currentCalendar.get(Calendar.MONTH) + 1
            val currentYear = currentCalendar.get(Calendar.YEAR)
            val range = CalendarYears.findYearRange(viewModel.resourceProvider.getSelectedCalendar())
            // range[0] is the lowest and range[1] the highest year for the selected calendar. Year
            // labels outside this range become null.
            val minYear = range[0]
            val maxYear = range[1]

            var prev: String?
            var next: String?
            val temp = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
            // temp is pinned to day 1 so that changing its month never rolls over. On 31 March,
            // setting February with day 31 would land in early March.
            when (currentMonth) {
                1 -> {
                    // In January the previous label is the prior year number, for example 2024 in
                    // January 2025, or null when that year is below minYear.
                    prev = (currentYear - 1).takeIf { it >= minYear }?.toString()
                    // Zero-based index 1 is February.
                    temp.set(Calendar.MONTH, currentMonth - 1 + 1)
                    next = temp.getDisplayName(
                        Calendar.MONTH,
                        Calendar.SHORT,
                        viewModel.resourceProvider.locale
                    ).uppercase()
                }

                12 -> {
                    // In December the next label is the following year number, or null when that
                    // year is above maxYear.
                    next = (currentYear + 1).takeIf { it <= maxYear }?.toString()
                    // Zero-based index 10 is November.
                    temp.set(Calendar.MONTH, currentMonth - 1 - 1)
                    prev = temp.getDisplayName(
                        Calendar.MONTH,
                        Calendar.SHORT,
                        viewModel.resourceProvider.locale
                    ).uppercase()
                }

                else -> {
                    // For May (5), index 3 gives APR here and index 5 gives JUN below. Kotlin's
                    // uppercase() is locale-independent.
                    temp.set(Calendar.MONTH, currentMonth - 1 - 1)
                    prev = temp.getDisplayName(
                        Calendar.MONTH,
                        Calendar.SHORT,
                        viewModel.resourceProvider.locale
                    ).uppercase()
                    temp.set(Calendar.MONTH, currentMonth - 1 + 1)
                    next = temp.getDisplayName(
                        Calendar.MONTH,
                        Calendar.SHORT,
                        viewModel.resourceProvider.locale
                    ).uppercase()
                }
            }
            viewModel.mutableUiState.update {
                // Either element of the pair may be null at the edges of the year range.
                it.copy(previousAndNextAbbreviations = Pair(prev, next))
            }
            // With the pauses after steps 1, 3 and 5, each run waits at least 600 ms in total.
            delay(200L)
        }

        /**
         * Sets the data update flag.
         */
        private fun markDataUpdateRequired() {
            // Writing true is idempotent, since StateFlow collectors see no new emission when the
            // value was already true.
            viewModel.mutableDataUpdateRequired.update { true }
        }

        /**
         * Sets the reminder prompt and year picker flags, notifies the home page view and pauses briefly.
         */
        private suspend fun showOptionalUiEnhancements() {
            viewModel.mutableReminderPromptNeeded.update { true }
            viewModel.mutableYearPickerOpen.update { true }
            // Skipped when homePageView is null. The flags above are set either way.
            viewModel.homePageView?.onDiscoverMoreClicked()
            delay(200L)
        }

        /**
         * Initiates the actual calendar data & event loading.
         */
        private suspend fun loadInitialState() {
            viewModel.loadInitialState()
        }
    }
}
