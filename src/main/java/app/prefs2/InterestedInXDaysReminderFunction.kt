/*
 * Maps each snapshot from the owner's settings flow to whether the given day count is one of the
 * stored remind days.
 */
package app.prefs2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class InterestedInXDaysReminderFunction(
    private val owner: ReminderSettingsPreferencesRepositoryImpl,
    private val days: Int
) {
    operator fun invoke(): Flow<Boolean> =
        owner.createSettingsFlow().map { preferences -> InterestedInXDaysReminderValueFunction(owner, days)(preferences) }
}
