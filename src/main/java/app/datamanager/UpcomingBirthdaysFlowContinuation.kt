/*
 * Maps each emitted birthday list to a pair: the nearest birthday group under 90 days away, and a
 * flat display list. Birthdays are grouped by month and day, with "§"-joined content split into
 * one entry per name. Each group is sorted by year and given the daysToGo that f0_2.B computes for
 * its first entry. Groups are then ordered by date and flattened into rows with isFirst and isLast
 * flags. An empty input emits a pair of empty lists.
 */
package app.datamanager

import androidx.transition.f0_2
import app.birthday.BirthdayListItem
import app.birthday.TempBirthdayListItem
import com.velrobex.calendardatamodel.model.birthday.Birthday
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun DataManagerImpl.UpcomingBirthdaysFlowContinuation(
    birthdays: Flow<List<Birthday>>
) = flow<Pair<List<Birthday>, List<BirthdayListItem>>> {
    // Exactly one pair is emitted for each upstream list.
    birthdays.collect { allBirthdays ->
        if (allBirthdays.isNotEmpty()) {

            val tempList = mutableListOf<TempBirthdayListItem>()
            val tempBirthdayMap: MutableMap<String, MutableList<Birthday>> = mutableMapOf()
            val nextBirthdays: MutableList<Birthday> = mutableListOf()

            for (birthday in allBirthdays) {
                // The key drops the year, so "19900315" becomes "0315" and all years share one
                // group. dateKey needs at least 8 characters or substring throws.
                val monthDate = birthday.dateKey.substring(4, 8)
                if (tempBirthdayMap.containsKey(monthDate)) {
                    val currentBirthdayList = tempBirthdayMap[monthDate]!!
                    // A content of "A§B" adds two Birthdays, "A" and "B", and both keep the
                    // original dateKey with its year.
                    if (birthday.content.contains("§")) {
                        birthday.content.split("§").forEach {
                            currentBirthdayList.add(
                                Birthday(
                                    dateKey = birthday.dateKey,
                                    content = it
                                )
                            )
                        }
                    } else {
                        currentBirthdayList.add(birthday)
                    }
                } else {
                    val newBirthdayList: MutableList<Birthday> = mutableListOf()
                    if (birthday.content.contains("§")) {
                        birthday.content.split("§").forEach {
                            newBirthdayList.add(
                                Birthday(
                                    dateKey = birthday.dateKey,
                                    content = it
                                )
                            )
                        }
                    } else {
                        newBirthdayList.add(birthday)
                    }
                    tempBirthdayMap[monthDate] = newBirthdayList
                }
            }

            tempBirthdayMap.forEach {
                if (it.value.size > 1) {
                    // Oldest year first, so it.value[0], used for daysToGo, is the entry with the
                    // earliest year.
                    it.value.sortWith(BirthdayYearComparator())
                }
                // The month becomes zero-based, so the key "0315" gives month 2 and dayOfMonth 15.
                // The whole group shares one daysToGo.
                tempList.add(
                    TempBirthdayListItem(
                        month = it.key.substring(0, 2).toInt() - 1,
                        dayOfMonth = it.key.substring(2, 4).toInt(),
                        birthdayList = it.value,
                        daysToGo = f0_2.B(it.value[0]),
                    )
                )
            }
            //Sort dateLists so that the minimum element processed first
            if (tempList.size > 1) tempList.sortWith(DayGroupComparator())
            val finalList = mutableListOf<BirthdayListItem>()
            for (tempListItem in tempList) {
                // Each birthday becomes one row, and a single-entry group has both isFirst and
                // isLast set to true.
                for (i in tempListItem.birthdayList.indices) {
                    finalList.add(
                        BirthdayListItem(
                            month = tempListItem.month,
                            dayOfMonth = tempListItem.dayOfMonth,
                            birthday = tempListItem.birthdayList[i],
                            isFirst = i == 0,
                            isLast = i == tempListItem.birthdayList.size - 1,
                            daysToGo = tempListItem.daysToGo
                        )
                    )
                    //Keep the nearest birthday group within 90 days in a separate list
                    if ((tempListItem.daysToGo < (90L)) ) {
                        // Only a strictly smaller daysToGo replaces the held group, so on a tie
                        // the group earlier in date order is kept.
                        if (nextBirthdays.isEmpty()) {
                            nextBirthdays.addAll(tempListItem.birthdayList)
                        } else {
                            val nextCelebrationTimeStamp = f0_2.B(nextBirthdays[0])
                            if (nextCelebrationTimeStamp > tempListItem.daysToGo) {
                                nextBirthdays.clear()
                                nextBirthdays.addAll(tempListItem.birthdayList)
                            }
                        }
                    }
                }
            }
            // The first list is empty when no group falls under 90 days. The second list holds
            // every row in date order.
            emit(Pair(nextBirthdays, finalList))
        } else {
            emit(Pair(emptyList(), emptyList()))
        }
    }
}
